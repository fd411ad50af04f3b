/*
 * Counts ingredients and free space for a trade offer (class_1914), as used by the merchant
 * screen. calculateMaxAffordable totals each cost stack over menu slots 0, 1 and 3–38 through
 * getMenuIngredientCount, divides each total by the per-trade cost, takes the smaller quotient and
 * caps it by the offer's usesLimit. simulateAndCheckCapacity works on the first 36 player
 * inventory stacks instead: consumeItemSimulated removes N trades' worth of costs, and the method
 * then checks whether empty and matching space holds N results. All methods are static and print
 * diagnostic lines to standard output.
 */
package com.example.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1728;
import net.minecraft.class_1799;
import net.minecraft.class_1914;

public class TradeCalculator {
    /**
     * Calculates the safe maximum affordable trades for a given offer and menu.
     */
    public static int calculateMaxAffordable(class_1914 offer, class_1728 menu) {
        System.out.println("=== EASYTRADE RUNTIME DEBUG START ===");
        System.out.println("EASYTRADE RUNTIME: slot 0 count = " + menu.method_7611(0).method_7677().method_7947() + " | Item: " + menu.method_7611(0).method_7677());
        System.out.println("EASYTRADE RUNTIME: slot 1 count = " + menu.method_7611(1).method_7677().method_7947() + " | Item: " + menu.method_7611(1).method_7677());

        // Debug dump only; slot 2 is skipped here, just as in getMenuIngredientCount.
        for (int i = 3; i <= 38; i++) {
            class_1799 stack = menu.method_7611(i).method_7677();
            if (!stack.method_7960()) {
                System.out.println("EASYTRADE RUNTIME: Slot " + i + " | Item: " + stack.method_7909() + " | Count: " + stack.method_7947());
            } else {
                System.out.println("EASYTRADE RUNTIME: Slot " + i + " | Item: EMPTY | Count: 0");
            }
        }

        // Returns 0 as soon as method_8255 is true, before any counting is done.
        if (offer.method_8255()) {
            System.out.println("EASYTRADE RUNTIME: Offer is out of stock!");
            System.out.println("=== EASYTRADE RUNTIME DEBUG END ===");
            return 0;
        }

        class_1799 costA = offer.method_19272();
        class_1799 costB = offer.method_8247();

        int countA = getMenuIngredientCount(menu, costA);
        // An empty cost A leaves maxA unbounded; otherwise integer division floors, so 40 counted
        // items at 12 per trade gives 3.
        int maxA = costA.method_7960() ? Integer.MAX_VALUE : (countA / costA.method_7947());

        int countB = 0;
        // Starts unbounded so that an offer without a second cost is limited by cost A alone.
        int maxB = Integer.MAX_VALUE;
        if (!costB.method_7960()) {
            countB = getMenuIngredientCount(menu, costB);
            maxB = countB / costB.method_7947();
        }

        // The scarcer ingredient decides; maxA 3 and maxB 7 give 3.
        int affordable = Math.min(maxA, maxB);

        // Limit by villager stock limits (usesLeft)
        int usesLimit = Integer.MAX_VALUE;
        if (offer.method_8255()) {
            usesLimit = 0;
        } else if (offer.method_8249() >= offer.method_8248()) {
            usesLimit = Integer.MAX_VALUE;
        } else {
            // Example: method_8248 of 12 and method_8249 of 9 leave a cap of 3 further trades.
            usesLimit = offer.method_8248() - offer.method_8249();
        }

        // Floored at 0; if both costs are empty, affordable stays Integer.MAX_VALUE and usesLimit
        // alone sets the result.
        int finalMax = Math.max(0, Math.min(affordable, usesLimit));

        System.out.println("EASYTRADE RUNTIME: countA = " + countA);
        System.out.println("EASYTRADE RUNTIME: countB = " + countB);
        System.out.println("EASYTRADE RUNTIME: maxA = " + maxA);
        System.out.println("EASYTRADE RUNTIME: maxB = " + maxB);
        System.out.println("EASYTRADE RUNTIME: finalMax = " + finalMax);
        System.out.println("=== EASYTRADE RUNTIME DEBUG END ===");

        return finalMax;
    }

    /**
     * Gets ingredient count present in menu slots.
     */
    public static int getMenuIngredientCount(class_1728 menu, class_1799 stack) {
        // An empty cost returns 0 instead of being matched against empty slots.
        if (stack.method_7960()) return 0;
        int count = 0;
        int merchantSlotCount = 0;
        int invSlotCount = 0;
        
        // Slot 0 and 1 are merchant inputs
        for (int i = 0; i <= 1; i++) {
            // A slot counts only when method_7984 matches it with the cost stack; index 2 is never
            // read by either loop.
            class_1799 slotStack = menu.method_7611(i).method_7677();
            if (class_1799.method_7984(slotStack, stack)) {
                count += slotStack.method_7947();
                merchantSlotCount += slotStack.method_7947();
            }
        }
        
        // Player inventory slots in the menu (indices 3 to 38)
        for (int i = 3; i <= 38; i++) {
            // Same match test over 3–38; the two subtotals feed only the log line, and the method
            // returns their sum.
            class_1799 slotStack = menu.method_7611(i).method_7677();
            if (class_1799.method_7984(slotStack, stack)) {
                count += slotStack.method_7947();
                invSlotCount += slotStack.method_7947();
            }
        }
        System.out.println("EASYTRADE DEBUG: targetItem = " + stack.method_7909() + 
            " | merchantInputSlotsCount = " + merchantSlotCount + 
            " | inventorySlotsCount = " + invSlotCount + 
            " | totalCounted = " + count);
        return count;
    }

    /**
     * Checks if it is safe to perform N trades in terms of player item slot capacity.
     */
    public static boolean simulateAndCheckCapacity(class_1914 offer, class_1661 inventory, int trades) {
        // Zero trades always fits, so the inventory is not scanned at all.
        if (trades == 0) return true;

        // The list is built from method_7972 of the first 36 inventory slots; consumeItemSimulated
        // then replaces or shrinks its entries.
        List<class_1799> simulated = new ArrayList<>();
        for (int i = 0; i < 36; i++) {
            simulated.add(inventory.method_5438(i).method_7972());
        }

        class_1799 costA = offer.method_19272();
        class_1799 costB = offer.method_8247();

        // Simulate consumption
        if (!costA.method_7960()) {
            // Costs are removed before space is measured, so slots emptied by spent ingredients
            // count as room for the output.
            consumeItemSimulated(simulated, costA, costA.method_7947() * trades);
        }
        if (!costB.method_7960()) {
            consumeItemSimulated(simulated, costB, costB.method_7947() * trades);
        }

        class_1799 result = offer.method_8250();
        // An empty result needs no room.
        if (result.method_7960()) return true;

        // Space needed is the per-trade result count times trades; for example, 4 per trade × 10
        // trades = 40.
        int totalNeeded = result.method_7947() * trades;
        if (result.method_7946()) {
            // Check stackable capacity
            int maxStackSize = result.method_7914();
            int remainingSpace = 0;
            int emptySlots = 0;
            for (class_1799 stack : simulated) {
                if (stack.method_7960()) {
                    emptySlots++;
                } else if (class_1799.method_31577(stack, result)) {
                    // Stacks that method_31577 matches with the result contribute their free room;
                    // non-matching occupied slots add nothing.
                    remainingSpace += Math.max(0, maxStackSize - stack.method_7947());
                }
            }
            // Example: max stack 64, one matching stack of 40 and one empty slot give 24 + 64 =
            // 88, so needing 100 fails and needing 80 passes.
            remainingSpace += (emptySlots * maxStackSize);
            return totalNeeded <= remainingSpace;
        } else {
            // Non-stackable items require one empty slot each
            int emptySlots = 0;
            for (class_1799 stack : simulated) {
                if (stack.method_7960()) emptySlots++;
            }
            // Each unstackable result takes a whole empty slot, so 3 results need at least 3 empty
            // slots.
            return totalNeeded <= emptySlots;
        }
    }

    /**
     * Uses up matching stacks in list order; needing 20 from stacks of 16 and 64 empties the first
     * and leaves 60 in the second. If the list holds too little, the shortfall is dropped and the
     * method simply returns.
     */
    private static void consumeItemSimulated(List<class_1799> simulated, class_1799 cost, int amountNeeded) {
        int remaining = amountNeeded;
        for (int i = 0; i < simulated.size(); i++) {
            class_1799 stack = simulated.get(i);
            if (!stack.method_7960() && class_1799.method_7984(stack, cost)) {
                int count = stack.method_7947();
                if (count <= remaining) {
                    remaining -= count;
                    // A fully used stack is replaced in the list with class_1799.field_8037 rather
                    // than being set to count 0.
                    simulated.set(i, class_1799.field_8037);
                } else {
                    // Only this partial stack is shrunk, and setting remaining to 0 ends the loop
                    // at the break below.
                    stack.method_7939(count - remaining);
                    remaining = 0;
                }
                if (remaining <= 0) break;
            }
        }
    }

    /**
     * Counts items in the player inventory matching the given stack.
     */
    public static int getInventoryCount(class_1661 inventory, class_1799 stack) {
        if (stack.method_7960()) return 0;
        int count = 0;
        System.out.println("EASYTRADE DEBUG: Scanning inventory for " + stack);
        // Scans every slot up to method_5439, not just the first 36, and logs each non-empty one
        // together with its match result.
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 invStack = inventory.method_5438(i);
            if (!invStack.method_7960()) {
                boolean matched = class_1799.method_7984(invStack, stack);
                System.out.println("EASYTRADE DEBUG: Slot " + i + " | Item: " + invStack.method_7909() + " | Count: " + invStack.method_7947() + " | Matched: " + matched);
                if (matched) {
                    count += invStack.method_7947();
                }
            }
        }
        System.out.println("EASYTRADE DEBUG: Final countA = " + count);
        return count;
    }
}
