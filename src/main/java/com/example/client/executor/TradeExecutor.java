/*
 * Runs one automated trading session at a time against an open merchant screen, acting once every
 * tradeDelayTicks calls to tick. Each acting step checks that the player and connection exist and
 * that the selected trade still equals the session's index. It then refreshes progress from the
 * offer's use count and ends with success once the target is met. Otherwise it stops on a locked
 * offer, puts down any cursor stack, checks inventory room when stopWhenFull is set, and hands off
 * to executeClick, which takes the output or requests it.
 */
package com.example.client.executor;

import com.example.client.mixin.MerchantScreenAccessor;
import com.example.core.ModConfig;
import com.example.core.TradeCalculator;
import com.example.core.TradeValidator;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1713;
import net.minecraft.class_1728;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1914;
import net.minecraft.class_2863;
import net.minecraft.class_310;
import net.minecraft.class_492;
import net.minecraft.class_636;

@Environment(EnvType.CLIENT)
public class TradeExecutor
{
    /**
     * Single shared executor, and the private constructor keeps it the only instance.
     */
    private static final TradeExecutor INSTANCE = new TradeExecutor();
    /**
     * Assigned only in start and never cleared, so after a session ends this still holds the
     * finished session and its stop reason.
     */
    private TradeSession activeSession = null;
    
    private int ticksElapsed = 0;
    /**
     * Set after a selection packet is sent, and cleared whenever output slot 2 is clicked so that
     * the next empty-output step sends it again.
     */
    private boolean selectionSent = false;
	/**
	 * Counts acting steps spent waiting for the output slot after a selection was sent.
	 */
	private int selectionTimeout = 0;

    private TradeExecutor()
    {}

    public static TradeExecutor getInstance()
    {
        return INSTANCE;
    }

    public boolean isActive()
    {
        // This is false for a finished session, which is why cancelActiveSession cannot overwrite
        // a SUCCESS reason.
        return activeSession != null && activeSession.getStatus() == SessionStatus.ACTIVE;
    }

    public TradeSession getActiveSession()
    {
        return activeSession;
    }

    /**
     * Replaces any earlier session without changing its status, and resets the pacing so the first
     * action waits a full delay.
     */
    public void start(TradeSession session)
    {
        this.activeSession = session;

        this.ticksElapsed = 0;
        this.selectionSent = false;
        this.selectionTimeout = 0;

        System.out.println("EASYTRADE: Trading session started. Target trades: " + session.getTargetTrades());
    }

    public void cancelActiveSession(String reason)
    {
        if (isActive())
        {
            activeSession.setFailed(reason);
            System.out.println("EASYTRADE: Trading session stopped. Reason: " + reason);
        }
    }

    /**
     * With a delay of 3 the counter reaches 3 on every third call, which acts and resets it to 0,
     * while a delay of 0 or 1 lets every call act.
     */
    public void tick(class_492 screen)
    {
        if (!isActive())
            return;

        ticksElapsed++;
        if (ticksElapsed < ModConfig.getInstance().tradeDelayTicks)
            return;
        
        ticksElapsed = 0;

        class_310 mc = class_310.method_1551();

        if (mc.field_1724 == null || mc.method_1562() == null)
        {
            cancelActiveSession("Disconnected");
            return;
        }


        // Any change of the screen's selected trade stops the session, because every later step
        // acts on the trade at the session's index.
        int selectedIndex = ((MerchantScreenAccessor) screen).getShopItem();
        
        if (selectedIndex != activeSession.getTradeIndex())
        {
            cancelActiveSession("Selected Trade Changed");
            return;
        }

        class_1728 menu = screen.method_17577();
        if (selectedIndex < 0 || selectedIndex >= menu.method_17438().size())
        {
            cancelActiveSession("Invalid Trade Index");
            return;
        }

        class_1914 offer = menu.method_17438().get(selectedIndex);

        // Progress is recomputed from the absolute use count. It runs before the lock check so
        // that reaching the target is reported as success even if the offer is locked at that
        // moment.
        activeSession.updateCompletedTrades(offer.method_8249());

        if (activeSession.getCompletedTrades() >= activeSession.getTargetTrades())
        {
            activeSession.setSuccess("Finished Trading");
            System.out.println("EASYTRADE: Trading session completed successfully.");
            return;
        }

        if (TradeValidator.isOfferLocked(offer))
        {
            cancelActiveSession("Offer Locked");
            return;
        }

        // A stack held on the cursor is put into the inventory first, and the trade click waits
        // for a later step.
        class_1799 carried = menu.method_34255();
        if (carried != null && !carried.method_7960())
        {
            executePlaceCarried(mc, menu, mc.field_1724, offer);
            return;
        }


        // With stopWhenFull, the session stops before trading when
        // TradeCalculator.simulateAndCheckCapacity returns false for one trade.
        if (activeSession.isStopWhenFull())
            if (!TradeCalculator.simulateAndCheckCapacity(offer, mc.field_1724.method_31548(), 1))
            {
                cancelActiveSession("Inventory Full");
                return;
            }

        executeClick(mc, menu, mc.field_1724, selectedIndex, offer);
    }

    private void executeClick(class_310 mc, class_1728 menu, class_1657 player, int selectedIndex, class_1914 offer)
    {
        class_636 gameMode = mc.field_1761;
        if (gameMode == null || mc.method_1562() == null)
            return;

        // Die Output-Slot prüfen
        class_1735 outputSlot = menu.method_7611(2);

        // Wenn der Output-Slot bereit ist -> Shift-Klick oder normaler Klick
        if (outputSlot.method_7681())
        {
            // If class_1799.method_7984 finds the slot item unequal to offer.method_8250(), the
            // session stops instead of taking it.
            class_1799 slotItem = outputSlot.method_7677();
            if (!class_1799.method_7984(slotItem, offer.method_8250()))
            {
                cancelActiveSession("Output Slot Mismatch");
                return;
            }

            int maxAffordable = TradeCalculator.calculateMaxAffordable(offer, menu);
            int remaining = activeSession.getTargetTrades() - activeSession.getCompletedTrades();
            
            boolean canFitOne = TradeCalculator.simulateAndCheckCapacity(offer, player.method_31548(), 1);

            // field_7794 is chosen only when the remaining trades are at least maxAffordable and
            // one more result fits. For example, 5 remaining with 4 affordable picks it, while 2
            // remaining with 4 affordable picks field_7790.
            if (remaining >= maxAffordable && canFitOne)
            {
                gameMode.method_2906(menu.field_7763, 2, 0, class_1713.field_7794, player);
                this.selectionSent = false;
                this.selectionTimeout = 0;
            }
            else
            {
                gameMode.method_2906(menu.field_7763, 2, 0, class_1713.field_7790, player);
                this.selectionSent = false;
                this.selectionTimeout = 0;
            }
            return;
        }

        // The selection packet is sent once per fill, after which each acting step only counts
        // toward the timeout.
        if (!selectionSent)
        {
            if (!TradeValidator.hasIngredients(offer, player.method_31548()))
            {
                cancelActiveSession("Cannot Afford Current Price");
                return;
            }

            mc.method_1562().method_52787(new class_2863(selectedIndex));
            
            selectionSent = true;
            selectionTimeout = 0;
        }
        else
        {
            selectionTimeout++;
            
            // Cancels on the 16th waiting step, which at a delay of 2 ticks is about 32 ticks
            // after the packet.
            if (selectionTimeout > 15)
                cancelActiveSession("Server Lag or No Items");
        }
    }

    /**
     * Puts the cursor stack down by clicking one of menu slots 3 to 38, or slot id -999 when none
     * has room.
     */
    private void executePlaceCarried(class_310 mc, class_1728 menu, class_1657 player, class_1914 offer)
    {
        class_636 gameMode = mc.field_1761;
        if (gameMode == null)
            return;

        class_1799 carried = menu.method_34255();
        if (carried == null || carried.method_7960())
            return;

        int targetSlotId = -1;
        
        // A non-full stack matching the cursor under class_1799.method_31577 ends the search at
        // once, and otherwise the first empty slot is kept. For example, an empty slot 5 and a
        // partial match at 12 pick slot 12.
        for (int i = 3; i <= 38; i++)
        {
            class_1735 slot = menu.method_7611(i);
            class_1799 stack = slot.method_7677();

            if (stack.method_7960())
            {
                if (targetSlotId == -1)
                    targetSlotId = i;
            }
            else if (class_1799.method_31577(stack, carried))
            {
                if (stack.method_7947() < stack.method_7914())
                {
                    targetSlotId = i;
                    break;
                }
            }
        }

        // If no slot is found, slot id -999 is clicked unless stopWhenFull is set, in which case
        // the session stops instead.
        if (targetSlotId != -1)
            gameMode.method_2906(menu.field_7763, targetSlotId, 0, class_1713.field_7790, player);
        else
            if (!activeSession.isStopWhenFull())
                gameMode.method_2906(menu.field_7763, -999, 0, class_1713.field_7790, player);
            else
                cancelActiveSession("Inventory Full");
    }
}
