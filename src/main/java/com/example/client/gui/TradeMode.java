package com.example.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Defines the configuration goals for a trading session.
 */
@Environment(EnvType.CLIENT)
public enum TradeMode {
    /**
     * Execute a specific number of trades with the selected villager offer regardless
     * of the output item.
     */
    TRADE_COUNT("Trade Count"),
    
    /**
     * Trade until accumulation of the chosen output item achieves the specified quantity.
     */
    TARGET_ITEMS("Target Items");

    /**
     * Label shown on the mode toggle button of the merchant screen.
     */
    private final String displayName;

    TradeMode(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
