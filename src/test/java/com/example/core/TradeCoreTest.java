/*
 * Calls the core helpers on menus and inventories set up by a Game, checking the trade counts,
 * ingredient and room checks, and the target conversion with worked numbers.
 */
package com.example.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.Game;
import com.example.client.executor.TradeSession;
import com.example.client.gui.TradeMode;

import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1728;
import net.minecraft.class_1914;

import org.junit.jupiter.api.Test;

class TradeCoreTest {
    @Test
    void maxAffordableCountsBothCostsInputsAndInventoryWithinUsesLeft() {
        Game game = Game.start("give 20 emerald", "give 2 book",
                "offer 3 emerald -> 2 book 0/30", "offer 5 emerald + 1 book -> 1 saddle 0/12",
                "offer 3 emerald -> 1 book 10/12", "offer 1 emerald -> 1 book 12/12", "open");
        class_1728 menu = game.menu();
        List<class_1914> offers = menu.method_17438();
        // 20 / 3 gives 6 trades, within the 30 uses.
        assertEquals(6, TradeCalculator.calculateMaxAffordable(offers.get(0), menu));
        // The emeralds allow 4 trades, but the 2 books allow only 2.
        assertEquals(2, TradeCalculator.calculateMaxAffordable(offers.get(1), menu));
        // 6 trades are affordable, but only 2 uses are left.
        assertEquals(2, TradeCalculator.calculateMaxAffordable(offers.get(2), menu));
        assertEquals(0, TradeCalculator.calculateMaxAffordable(offers.get(3), menu));

        game.play("give 50 emerald", "select 0"); // 64 emeralds go to the input slot, 6 stay in the inventory
        class_1914 books = offers.get(0);
        // Counted over the menu's slots, the 64 in the input slot plus the 6 in the inventory make
        // 70.
        assertEquals(70, TradeCalculator.getMenuIngredientCount(menu, books.method_19272()));
        assertEquals(6, TradeCalculator.getInventoryCount(game.inventory(), books.method_19272()));
        // 70 / 3 rounds down to 23, within the 30 uses.
        assertEquals(23, TradeCalculator.calculateMaxAffordable(books, menu));
    }

    @Test
    void ingredientsAreCheckedInTheInventoryForEachCost() {
        Game game = Game.start("give 7 emerald", "offer 5 emerald + 1 book -> 1 saddle 0/12",
                "offer 5 emerald -> 1 saddle 0/12", "offer 8 emerald -> 1 saddle 0/12", "open");
        List<class_1914> offers = game.menu().method_17438();
        // The 7 emeralds cover the first cost, but there is no book for the second.
        assertFalse(TradeValidator.hasIngredients(offers.get(0), game.inventory()));
        assertTrue(TradeValidator.hasIngredients(offers.get(1), game.inventory()));
        assertFalse(TradeValidator.hasIngredients(offers.get(2), game.inventory()));
    }

    @Test
    void capacityCountsFreedSlotsPartStacksAndUnstackableResults() {
        // 34 full stacks of dirt, 60 books and 1 emerald: no main slot is empty, the armour and offhand slots are
        Game game = Game.start("give 2176 dirt", "give 60 book", "give 1 emerald", "give 0 saddle max 1",
                "offer 1 emerald -> 1 saddle 0/12", "offer 1 dirt -> 2 book 0/12", "open");
        class_1661 inventory = game.inventory();
        class_1914 saddle = game.menu().method_17438().get(0);
        class_1914 books = game.menu().method_17438().get(1);

        // Paying for a single trade frees the emerald's slot, and the saddle takes that slot.
        assertTrue(TradeCalculator.simulateAndCheckCapacity(saddle, inventory, 1)); // the emerald's slot is freed
        assertFalse(TradeCalculator.simulateAndCheckCapacity(saddle, inventory, 2));
        // No main slot is free before paying, so there is no room now.
        assertFalse(TradeValidator.hasRoomForOutput(saddle, inventory));

        assertTrue(TradeCalculator.simulateAndCheckCapacity(books, inventory, 2)); // 4 more fit on the 60 books
        // 3 trades would give 6 books, and a 64-dirt stack losing 3 frees no slot.
        assertFalse(TradeCalculator.simulateAndCheckCapacity(books, inventory, 3));
        assertTrue(TradeValidator.hasRoomForOutput(books, inventory));
    }

    @Test
    void targetTradesRoundItemsUpToWholeTrades() {
        // 7 items at 2 per trade round up to 4 trades.
        assertEquals(4, TradeSession.calculateTargetTrades(TradeMode.TARGET_ITEMS, 7, 2));
        assertEquals(7, TradeSession.calculateTargetTrades(TradeMode.TRADE_COUNT, 7, 2));
        // Zero items per trade gives 0 trades, not a division by zero.
        assertEquals(0, TradeSession.calculateTargetTrades(TradeMode.TARGET_ITEMS, 7, 0));
    }
}
