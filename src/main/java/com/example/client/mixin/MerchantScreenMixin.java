/*
 * Adds an automated trading panel to class_492: a quantity box, a Max button, a Trade/STOP button
 * and two toggles, laid out in one column to the right of the screen. Pressing Trade builds a
 * TradeSession from the selected offer index, the typed amount, the mode, the overflow flag and
 * TradeCalculator's affordability figure, then hands it to the TradeExecutor singleton. The
 * method_37432 override ticks that executor on every call and toggles the other widgets on or off
 * depending on whether it is active. onRender draws the session's progress and outcome. Calls to
 * method_25432 ("Screen Closed") or method_2383 ("Inventory Clicked") cancel the session.
 */
package com.example.client.mixin;

import com.example.client.executor.SessionStatus;
import com.example.client.executor.TradeExecutor;
import com.example.client.executor.TradeSession;
import com.example.client.gui.TradeAmountEditBox;
import com.example.client.gui.TradeMode;
import com.example.core.TradeCalculator;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1728;
import net.minecraft.class_1735;
import net.minecraft.class_1914;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_492;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_492.class)
public abstract class MerchantScreenMixin extends class_465<class_1728> {
    static {
        System.out.println("EASYTRADE: MerchantScreenMixin class loaded!");
    }

    /**
     * Goal given to each new session; it starts as TARGET_ITEMS, is flipped by toggleTradeMode,
     * and tells calculateAndSetMax whether Max fills in trades or output items.
     */
    @Unique
    private TradeMode tradeMode = TradeMode.TARGET_ITEMS;
    
    @Unique
    private TradeAmountEditBox amountEditBox;
    
    @Unique
    private class_4185 maxButton;
    
    @Unique
    private class_4185 actionButton;
    
    @Unique
    private class_4185 overflowToggleButton;
    
    @Unique
    private class_4185 modeToggleButton;
    
    /**
     * Overflow policy passed unchanged into each TradeSession; true shows the "Stop Full" label
     * and false shows "Drop Items".
     */
    @Unique
    private boolean stopWhenFull = true;
    
    /**
     * Left edge of the panel; onInit sets it and onRender reuses it to place the status text. It
     * stays 0 until onInit has run.
     */
    @Unique
    private int panelX;

    protected MerchantScreenMixin(class_1728 menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
    }

    @Inject(method = "method_25426", at = @At("TAIL"))
    private void onInit(CallbackInfo ci) {
        System.out.println("EASYTRADE: MerchantScreenMixin onInit called!");
        panelX = this.field_2776 + 278; // Right side of GUI
        // Rows step down 25 pixels from field_2800 + 30: the box and Max sit at +30, Trade at +55,
        // the overflow toggle at +80 and the mode toggle at +105.
        int startY = this.field_2800 + 30;
        
        // Amount layout
        amountEditBox = new TradeAmountEditBox(this.field_22793, panelX, startY, 45, 20, class_2561.method_43470("Quantity"));
        // Starts at 1, the same value onActionPressed falls back to when the box is empty or
        // cannot be parsed.
        amountEditBox.method_1852("1");
        
        maxButton = class_4185.method_46430(class_2561.method_43470("Max"), btn -> calculateAndSetMax())
                .method_46434(panelX + 50, startY, 30, 20)
                .method_46431();
        
        // Actions
        actionButton = class_4185.method_46430(class_2561.method_43470("Trade"), btn -> onActionPressed())
                .method_46434(panelX, startY + 25, 80, 20)
                .method_46431();

        // Labels are built from the current flags rather than fixed text, so the toggles still
        // match their state if this init code runs again on the same screen object.
        overflowToggleButton = class_4185.method_46430(
                class_2561.method_43470(stopWhenFull ? "Stop Full" : "Drop Items"), 
                btn -> toggleOverflowMode())
                .method_46434(panelX, startY + 50, 80, 20)
                .method_46431();

        modeToggleButton = class_4185.method_46430(
                class_2561.method_43470(tradeMode.getDisplayName()), 
                btn -> toggleTradeMode())
                .method_46434(panelX, startY + 75, 80, 20)
                .method_46431();

        this.method_37063(amountEditBox);
        this.method_37063(maxButton);
        this.method_37063(actionButton);
        this.method_37063(overflowToggleButton);
        this.method_37063(modeToggleButton);
    }

    @Override
    protected void method_37432() {
        // super runs first, then the executor is ticked with this screen; the (Object) cast is
        // needed because Java does not see the mixin class as a class_492.
        super.method_37432();
        
        TradeExecutor executor = TradeExecutor.getInstance();
        executor.tick((class_492) (Object) this);
        
        // Update button states dynamically
        if (executor.isActive()) {
            // isActive() is relied on here to mean getActiveSession() is non-null; the label is
            // rebuilt on every call so progress such as "STOP (3/10)" stays current.
            TradeSession session = executor.getActiveSession();
            if (session.getTradeMode() == TradeMode.TRADE_COUNT) {
                actionButton.method_25355(class_2561.method_43470("STOP (" + session.getCompletedTrades() + "/" + session.getTargetTrades() + ")"));
            } else {
                actionButton.method_25355(class_2561.method_43470("STOP (" + session.getCompletedItems() + "/" + session.getTargetItems() + ")"));
            }
            
            // The action button is left out of this switch, so its handler, which cancels when a
            // session is active, stays reachable while the other four widgets get false.
            amountEditBox.method_1888(false);
            maxButton.field_22763 = false;
            overflowToggleButton.field_22763 = false;
            modeToggleButton.field_22763 = false;
        } else {
            // In the idle branch the label and flags are reset on every call, so a finished or
            // cancelled session restores the panel without any separate callback.
            actionButton.method_25355(class_2561.method_43470("Trade"));
            amountEditBox.method_1888(true);
            maxButton.field_22763 = true;
            overflowToggleButton.field_22763 = true;
            modeToggleButton.field_22763 = true;
        }
    }

    @Inject(method = "method_25394", at = @At("TAIL"))
    private void onRender(class_332 guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // Render execution status below layout
        TradeExecutor executor = TradeExecutor.getInstance();
        // The status x is panelX + 50, and y is 130 below field_2800, just under the mode button
        // whose bottom edge is at +125; for example, field_2800 = 40 puts the two lines at y 170
        // and 180.
        int statusCenterX = panelX + 50;
        int statusY = this.field_2800 + 130;
        
        TradeSession session = executor.getActiveSession();
        // A session can still be returned after execution stops, so the last outcome stays drawn
        // for as long as getActiveSession returns it.
        if (session != null) {
            String line1;
            if (session.getTradeMode() == TradeMode.TRADE_COUNT) {
                line1 = "Completed " + session.getCompletedTrades() + " / " + session.getTargetTrades() + " Trades";
            } else {
                line1 = "Completed " + session.getCompletedItems() + " / " + session.getTargetItems() + " Items";
            }
            
            String line2;
            int color;
            
            if (executor.isActive()) {
                line2 = "Trading...";
                color = 0xFFFF00; // yellow
            } else {
                // If execution just finished, show finish reason & outcome status
                line2 = session.getStopReason();
                // An empty stop reason falls back to "Stopped"; the colour is green only for
                // SessionStatus.SUCCESS, and every other status draws red.
                if (line2.isEmpty()) {
                    line2 = "Stopped";
                }
                color = session.getStatus() == SessionStatus.SUCCESS ? 0x00FF00 : 0xFF0000; // green or red
            }
            
            guiGraphics.method_25300(this.field_22793, line1, statusCenterX, statusY, color);
            guiGraphics.method_25300(this.field_22793, line2, statusCenterX, statusY + 10, color);
        }
    }

    @Override
    public void method_25432() {
        super.method_25432();
        // Cancelled without checking isActive first, unlike the method_2383 path, and only after
        // super has run.
        TradeExecutor.getInstance().cancelActiveSession("Screen Closed");
    }

    @Override
    protected void method_2383(class_1735 slot, int slotId, int mouseButton, class_1713 clickType) {
        // The session is cancelled before super handles the click, so the click is applied with no
        // session running.
        if (TradeExecutor.getInstance().isActive()) {
            TradeExecutor.getInstance().cancelActiveSession("Inventory Clicked");
        }
        super.method_2383(slot, slotId, mouseButton, clickType);
    }

    @Unique
    private void calculateAndSetMax() {
        // The index comes from field_19161 through the accessor; negative or out-of-range values
        // return early and leave the box unchanged.
        int selectedIndex = ((MerchantScreenAccessor) this).getShopItem();
        class_1728 menu = this.method_17577();
        if (selectedIndex < 0 || selectedIndex >= menu.method_17438().size()) return;
        class_1914 offer = menu.method_17438().get(selectedIndex);

        // Both field_22787 and its field_1724 must be non-null, otherwise nothing is computed or
        // written.
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            int menuCount = TradeCalculator.getMenuIngredientCount(menu, offer.method_19272());
            int maxAffordable = TradeCalculator.calculateMaxAffordable(offer, menu);

            // Diagnostics log trace
            int slot0Count = menu.method_7611(0).method_7677().method_7947();
            int slot1Count = menu.method_7611(1).method_7677().method_7947();
            // Used only for the trace output: menuCount minus the raw counts of slots 0 and 1.
            int inventorySlotCount = menuCount - slot0Count - slot1Count;

            System.out.println("EASYTRADE TRACE: selected trade index = " + selectedIndex);
            System.out.println("EASYTRADE TRACE: costA count = " + offer.method_19272().method_7947());
            System.out.println("EASYTRADE TRACE: costB count = " + (offer.method_8247().method_7960() ? 0 : offer.method_8247().method_7947()));
            System.out.println("EASYTRADE TRACE: total counted emeralds = " + menuCount);
            System.out.println("EASYTRADE TRACE: merchant slot 0 count = " + slot0Count);
            System.out.println("EASYTRADE TRACE: merchant slot 1 count = " + slot1Count);
            System.out.println("EASYTRADE TRACE: player inventory slot counts = " + inventorySlotCount);
            System.out.println("EASYTRADE TRACE: final max value = " + maxAffordable);

            if (tradeMode == TradeMode.TRADE_COUNT) {
                amountEditBox.method_1852(String.valueOf(maxAffordable));
            } else {
                // In target items mode, max is maxAffordable * countPerTrade
                int countPerTrade = offer.method_8250().method_7947();
                // Example: 5 affordable trades of an offer that yields 3 items each sets the box
                // to 15.
                amountEditBox.method_1852(String.valueOf(maxAffordable * countPerTrade));
            }
        }
    }

    @Unique
    private void onActionPressed() {
        int selectedIndex = ((MerchantScreenAccessor) this).getShopItem();
        class_1728 menu = this.method_17577();

        TradeExecutor executor = TradeExecutor.getInstance();
        // The active check comes before the selection check, so the button stops a running session
        // even when the selected index is out of range.
        if (executor.isActive()) {
            executor.cancelActiveSession("Manually Stopped");
            return;
        }

        if (selectedIndex < 0 || selectedIndex >= menu.method_17438().size()) return;
        class_1914 offer = menu.method_17438().get(selectedIndex);

        // Empty or unparseable text counts as 1; an explicit 0 returns without starting anything.
        int value = amountEditBox.getValueAsInt(1);
        if (value <= 0) return;

        // Recomputed at press time, so the session gets the current figure rather than whatever
        // Max last showed; a result of zero starts nothing.
        int maxAffordable = TradeCalculator.calculateMaxAffordable(offer, menu);
        if (maxAffordable <= 0) return;

        // Mode and stopWhenFull are passed by value, so toggling them later does not alter this
        // session.
        TradeSession session = new TradeSession(selectedIndex, offer, tradeMode, value, maxAffordable, stopWhenFull);
        executor.start(session);
    }

    @Unique
    private void toggleOverflowMode() {
        stopWhenFull = !stopWhenFull;
        // The label is refreshed to match the flag; the null check matters only before onInit has
        // built the button.
        if (overflowToggleButton != null) {
            overflowToggleButton.method_25355(class_2561.method_43470(stopWhenFull ? "Stop Full" : "Drop Items"));
        }
    }

    @Unique
    private void toggleTradeMode() {
        // With exactly two constants, this alternates between TARGET_ITEMS and TRADE_COUNT.
        tradeMode = tradeMode == TradeMode.TARGET_ITEMS ? TradeMode.TRADE_COUNT : TradeMode.TARGET_ITEMS;
        if (modeToggleButton != null) {
            modeToggleButton.method_25355(class_2561.method_43470(tradeMode.getDisplayName()));
        }
    }
}
