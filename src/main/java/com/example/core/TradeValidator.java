/*
 * Checks a single trade against the player inventory directly: whether method_8255 flags the
 * offer, whether each non-empty cost is covered once, and whether one trade's result fits. Unlike
 * TradeCalculator, which reads menu slots and handles N trades, every check here looks at exactly
 * one trade.
 */
package com.example.core;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1914;

public class TradeValidator {
    public static boolean isOfferLocked(class_1914 offer) {
        return offer.method_8255();
    }

    public static boolean hasIngredients(class_1914 offer, class_1661 inventory) {
        class_1799 costA = offer.method_19272();
        class_1799 costB = offer.method_8247();

        if (!costA.method_7960()) {
            // Totals come from all inventory slots, so 5 items split across two stacks satisfy a
            // cost of 5.
            int countA = getInventoryCount(inventory, costA);
            if (countA < costA.method_7947()) {
                return false;
            }
        }
        if (!costB.method_7960()) {
            int countB = getInventoryCount(inventory, costB);
            if (countB < costB.method_7947()) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasRoomForOutput(class_1914 offer, class_1661 inventory) {
        class_1799 result = offer.method_8250();
        if (result.method_7960()) {
            return true;
        }

        // Only one trade's result count is checked against the free space.
        int remainingAmount = result.method_7947();
        int maxStackSize = result.method_7914(); // Max stack size of this item

        for (int i = 0; i < 36; i++) { // main inventory only: armour and offhand slots take no trade output
            class_1799 invStack = inventory.method_5438(i);
            if (invStack.method_7960()) {
                // Empty slot always means we have all of the space
                return true;
            }
            // Matching stacks give up their free room until the result fits; with a result of 3
            // and stacks at 62 and 63 out of 64, they give 2 and then 1, so the method returns
            // true.
            if (class_1799.method_31577(invStack, result)) {
                int available = maxStackSize - invStack.method_7947();
                if (available > 0) {
                    remainingAmount -= available;
                    if (remainingAmount <= 0) {
                        return true;
                    }
                }
            }
        }
        return remainingAmount <= 0;
    }

    /**
     * Sums method_7984 matches across all method_5439 slots; an empty cost returns 0.
     */
    private static int getInventoryCount(class_1661 inventory, class_1799 stack) {
        if (stack.method_7960()) return 0;
        int count = 0;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 invStack = inventory.method_5438(i);
            if (class_1799.method_7984(invStack, stack)) {
                count += invStack.method_7947();
            }
        }
        return count;
    }
}
