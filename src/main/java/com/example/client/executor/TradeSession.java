/*
 * Holds the fixed parameters and changing progress of one trading session. The constructor records
 * the offer's starting use count and result count, and caps the number of trades at what is
 * affordable. Progress is then derived by updateCompletedTrades from later use counts, and the
 * status moves from ACTIVE to SUCCESS or FAILED through the two setters.
 */
package com.example.client.executor;

import com.example.client.gui.TradeMode;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1914;

@Environment(EnvType.CLIENT)
public class TradeSession
{
    private final int tradeIndex;
    private final class_1914 initialOffer;
    /**
     * This and the other offer-derived fields fall back to defaults such as class_1799.field_8037
     * when no offer is given.
     */
    private final class_1799 initialCostA;
    private final class_1799 initialCostB;
    
    private final TradeMode tradeMode;
    private final int targetValue;
    private final boolean stopWhenFull;
    private final int initialUses;
    private final int resultCount;
    
    private int targetTrades;
    private int completedTrades;
    
    private SessionStatus status;
    private String stopReason;

    /**
     * TRADE_COUNT takes the value as a trade count, and any other mode divides it by the items per
     * trade, rounding up. For example, 10 items at 3 per trade gives 4 trades, and a result count
     * of 0 or less gives 0.
     */
    public static int calculateTargetTrades(TradeMode mode, int targetValue, int resultCount)
    {
        if (mode == TradeMode.TRADE_COUNT)
            return targetValue;
        
        return resultCount > 0 ? (int) Math.ceil((double) targetValue / resultCount) : 0;
    }

    public TradeSession(int tradeIndex, class_1914 offer, TradeMode mode, int targetValue, int maxAffordable, boolean stopWhenFull)
    {
        this.tradeIndex = tradeIndex;
        this.initialOffer = offer;
        this.initialCostA = offer != null ? offer.method_19272().method_7972() : class_1799.field_8037;
        this.initialCostB = offer != null ? offer.method_8247().method_7972() : class_1799.field_8037;

        this.tradeMode = mode;
        this.targetValue = targetValue;
        this.stopWhenFull = stopWhenFull;
        this.initialUses = offer != null ? offer.method_8249() : 0;
        this.completedTrades = 0;
        this.status = SessionStatus.ACTIVE;
        this.stopReason = "";
        
        // Defaults to 1 when there is no offer or no result, which keeps the division in
        // calculateTargetTrades defined.
        this.resultCount = offer != null && offer.method_8250() != null ? offer.method_8250().method_7947() : 1;
        // The target is capped by maxAffordable, so 10 requested trades with 6 affordable become
        // 6.
        this.targetTrades = Math.min(calculateTargetTrades(mode, targetValue, this.resultCount), maxAffordable);
    }

    public int getTradeIndex()
    {
        return tradeIndex;
    }
    
    public class_1914 getInitialOffer()
    {
        return initialOffer;
    }
    
    public class_1799 getInitialCostA()
    {
        return initialCostA;
    }

    public class_1799 getInitialCostB()
    {
        return initialCostB;
    }

    public TradeMode getTradeMode()
    {
        return tradeMode;
    }

    public int getTargetValue()
    {
        return targetValue;
    }

    public int getTargetTrades()
    {
        return targetTrades;
    }
    
    public int getCompletedTrades()
    {
        return completedTrades;
    }
    
    public SessionStatus getStatus()
    {
        return status;
    }
    
    public String getStopReason()
    {
        return stopReason;
    }
    
    public boolean isStopWhenFull()
    {
        return stopWhenFull;
    }
    
    public int getInitialUses()
    {
        return initialUses;
    }

    public int getResultCount()
    {
        return resultCount;
    }

    public int getCompletedItems()
    {
        // Counts items rather than trades, so 4 trades at 3 per trade gives 12.
        return completedTrades * resultCount;
    }

    public int getTargetItems()
    {
        return targetTrades * resultCount;
    }

    public void updateCompletedTrades(int currentUses)
    {
        // Completed trades are the uses added since the session began, so 3 initial and 7 current
        // uses give 4, and a lower current count gives 0 rather than a negative value.
        this.completedTrades = Math.max(0, currentUses - initialUses);
    }

    public void setSuccess(String reason)
    {
        this.status = SessionStatus.SUCCESS;
        this.stopReason = reason;
    }

    public void setFailed(String reason)
    {
        this.status = SessionStatus.FAILED;
        this.stopReason = reason;
    }
}
