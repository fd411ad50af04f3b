/*
 * Drives the whole mod through Game, which starts a fresh client and sends it text actions (give,
 * offer, open, type, press, tick, click, select, close) and returns the printout of the last one;
 * the assertions look for lines of that printout, such as the panel's buttons, the slots, the
 * inventory and the coloured status. One test boots the game through Main and the loader instead,
 * to check the entrypoints and mixins. TradeExecutor and ModConfig are static singletons, so their
 * state carries from one test to the next within the JVM.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.client.executor.TradeExecutor;
import com.example.client.executor.TradeSession;
import com.example.client.gui.TradeMode;
import com.example.client.mixin.MerchantScreenAccessor;
import com.example.core.ModConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.class_310;
import net.minecraft.class_492;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

/** The mod as the stand-in loader joins it, driven by the player's actions on the trading screen. */
class GameTest {
    /**
     * An offer of 3 emeralds for 2 books, with 0 of its 12 uses spent.
     */
    private static final String BOOKS = "offer 3 emerald -> 2 book 0/12";
    /**
     * In the default Target Items mode, a quantity of 8 books is 4 trades, which cost 12 of the 20
     * emeralds.
     */
    private static final String[] EIGHT_BOOKS = {"give 20 emerald", BOOKS, "open", "type 8", "press Trade"};

    @Test
    void modLoadsFromItsMetadataWithItsMixins() throws Exception {
        // Standard input holds one open action and standard output is captured, so the checks
        // below see what the game run by Main printed, including the merchant screen mixin's
        // onInit line.
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        PrintStream before = System.out;
        System.setIn(new ByteArrayInputStream("open\n".getBytes()));
        System.setOut(new PrintStream(console, true));
        try {
            Main.main(new String[0]);
        } finally {
            // Restored in finally, so a failing Main still leaves the later tests printing to the
            // real console.
            System.setOut(before);
        }
        assertTrue(console.toString().contains("[EASY2TRADE] Common Mod Initialized Successfully!"));
        assertTrue(console.toString().contains("[EASY2TRADE] Client Mod Initialized Successfully!"));
        assertTrue(console.toString().contains("EASYTRADE: MerchantScreenMixin onInit called!"));
        // The accessor mixin was applied when the screen class implements its interface.
        assertTrue(MerchantScreenAccessor.class.isAssignableFrom(class_492.class));
        // A declared method whose name ends in $init is taken as a handler that Mixin merged into
        // the client class.
        assertTrue(Arrays.stream(class_310.class.getDeclaredMethods()).anyMatch(m -> m.getName().endsWith("$init")));
    }

    @Test
    void executorActsOnceEveryConfiguredDelay() { // the tests' config/easy2trade.json: 3 ticks
        Game game = Game.start("give 20 emerald", BOOKS, "open", "press Trade");
        // With the 3-tick delay, two ticks after Trade leave the slots empty.
        assertTrue(game.play("tick 2").contains("Slots: empty + empty -> empty"));
        // The third tick is the executor's first action: all 20 emeralds go to the first input
        // slot and the result shows.
        assertTrue(game.play("tick").contains("Slots: 20 emerald + empty -> 2 book"));
    }

    @Test
    void aMalformedConfigFileGivesTheDefaults() throws Exception {
        Path file = Path.of("config", "easy2trade.json");
        byte[] tests = Files.readAllBytes(file);
        Field instance = ModConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        try {
            // Two commas make the JSON invalid, so getInstance catches the parse error and keeps a
            // new ModConfig with its default of 2.
            Files.writeString(file, "{ \"tradeDelayTicks\": 2,, }");
            // Clearing the cached instance makes getInstance read the file again.
            instance.set(null, null);
            assertEquals(2, ModConfig.getInstance().tradeDelayTicks);
        } finally {
            // The tests' own file and a cleared cache come back, so the later tests read the
            // 3-tick delay again.
            Files.write(file, tests);
            instance.set(null, null);
        }
    }

    @Test
    void openingTheTradingScreenAddsThePanel() {
        String screen = Game.start(BOOKS).play("open"); // beside the screen's own offers' list
        // The quantity starts at 1, and the offer line follows the panel's row.
        assertTrue(screen.contains("[Quantity: 1] [Max] [Trade] [Stop Full] [Target Items]\n* 3 emerald -> 2 book 0/12"), screen);
    }

    @Test
    void maxFillsTheMostItemsAffordableAndZeroWhenOutOfStock() {
        Game game = Game.start("give 20 emerald", BOOKS, "offer 1 emerald -> 1 book 12/12", "open");
        // 20 emeralds pay for 6 trades at 3 each, which is 12 books and within the 12 uses.
        assertTrue(game.play("press Max").contains("[Quantity: 12]"));
        // The second offer has spent all 12 of its uses.
        assertTrue(game.play("select 1", "press Max").contains("[Quantity: 0]"));
    }

    @Test
    void tradeRunsTheOfferUntilTheItemsAskedFor() {
        Game game = Game.start(EIGHT_BOOKS);
        String done = game.play("tick 40");
        assertTrue(done.contains("Finished Trading #00FF00"), done);
        // 12 of the 20 emeralds were spent; the last result waits on the cursor while the slot
        // shows the next one, because 8 emeralds still cover a trade.
        assertTrue(done.contains("Slots: 8 emerald + empty -> 2 book | Cursor: 2 book"), done);
        // Closing returns both the cursor's books and the input slot's emeralds to the inventory.
        assertTrue(game.play("close").endsWith("Inventory: [3] 8 book [4] 8 emerald\n"));

        // more than Max asked: all the player can afford, shift-clicked
        done = Game.start("give 20 emerald", BOOKS, "open", "type 100", "press Trade").play("tick 12");
        // The 100 asked is capped at the 12 that are affordable, which is 6 trades costing 18
        // emeralds and leaving 2.
        assertTrue(done.contains("Completed 12 / 12 Items #00FF00"), done);
        assertTrue(done.contains("Slots: 2 emerald + empty -> empty | Cursor: empty\nInventory: [3] 12 book"), done);
    }

    @Test
    void aRunThatUsesUpTheOfferFinishes() {
        String done = Game.start("give 30 emerald", "offer 3 emerald -> 1 book 10/12", "open", "press Max",
                "press Trade").play("tick 20");
        // With only 2 uses left (10/12), Max gives 2 items, and after two trades the run ends with
        // both lines green.
        assertTrue(done.contains("Completed 2 / 2 Items #00FF00\nFinished Trading #00FF00"), done);
    }

    @Test
    void tradeCountModeCountsTradesForMaxTheRunAndItsStatus() {
        Game game = Game.start("give 20 emerald", BOOKS, "open");
        // Target switches the mode button from Target Items to Trade Count.
        assertTrue(game.play("press Target").contains("[Stop Full] [Trade Count]"));
        // In this mode Max counts trades: 20 / 3 = 6.
        assertTrue(game.play("press Max").contains("[Quantity: 6]"));
        String running = game.play("type 4", "press Trade", "tick 9");
        // After 9 ticks one of the 4 trades is done, and the buttons that could change the run are
        // disabled.
        assertTrue(running.contains("[STOP (1/4)] [Stop Full (disabled)] [Trade Count (disabled)]"), running);
        assertTrue(running.contains("Completed 1 / 4 Trades #FFFF00"), running);
        String done = game.play("tick 30");
        // When the run ends the panel unlocks, and the offer shows the 4 uses spent.
        assertTrue(done.contains("[Trade] [Stop Full] [Trade Count]\n* 3 emerald -> 2 book 4/12\nCompleted 4 / 4 Trades #00FF00"), done);
    }

    @Test
    void eachStopEndsTheSessionRedWithItsReason() {
        // The stick offer gives "select 1" a second offer to switch to.
        String[] trading = {"give 20 emerald", BOOKS, "offer 1 emerald -> 1 stick 0/12", "open", "type 8",
                "press Trade", "tick 3"};
        assertStop("Manually Stopped", Game.start(trading).play("press STOP"));
        // Slot 3 of the menu is the first inventory slot.
        assertStop("Inventory Clicked", Game.start(trading).play("click 3"));
        assertStop("Selected Trade Changed", Game.start(trading).play("select 1", "tick 3"));
        Game.start(trading).play("close");
        // Here the reason is read from the executor's session, not from the printout.
        assertEquals("Screen Closed", TradeExecutor.getInstance().getActiveSession().getStopReason());
        Game game = Game.start(trading);
        // Without a player the next tick ends the session.
        game.client.field_1724 = null;
        assertStop("Disconnected", game.play("tick 3"));

        // 35 stacks of dirt, and the emeralds' slot filled once they went to the input slot
        assertStop("Inventory Full", Game.start("give 2240 dirt", "give 20 emerald", BOOKS, "open", "press Trade",
                "tick 3", "give 64 stone").play("tick 3"));
        // the 3 emeralds put in the input slot by hand: none left in the inventory
        assertStop("Cannot Afford Current Price",
                Game.start("give 3 emerald", BOOKS, "open", "click 3", "click 0", "press Trade").play("tick 3"));
        // one emerald a stack: the input slot takes one, so the offer never shows its result
        assertStop("Server Lag or No Items",
                Game.start("give 3 emerald max 1", BOOKS, "open", "press Trade").play("tick 60"));

        // a session asking more trades than the 2 uses left
        game = Game.start("give 30 emerald", "offer 3 emerald -> 1 book 10/12", "open");
        // Started on the executor directly, this session asks for 5 trades in trade-count mode
        // while the offer has only 2 uses left.
        TradeExecutor.getInstance().start(
                new TradeSession(0, game.menu().method_17438().get(0), TradeMode.TRADE_COUNT, 5, 5, true));
        assertStop("Offer Locked", game.play("tick 30"));
    }

    @Test
    void dropItemsModeDropsWhatDoesNotFitAndGoesOn() {
        Game game = Game.start("give 2240 dirt", "give 20 emerald", BOOKS, "open");
        // Stop switches the Stop Full button to Drop Items.
        assertTrue(game.play("press Stop").contains("[Drop Items]"));
        String done = game.play("type 4", "press Trade", "tick 3", "give 64 stone", "tick 12");
        assertTrue(done.contains("Finished Trading #00FF00"), done);
        // Two trades are made, and 20 - 6 = 14 emeralds remain in the input slot.
        assertTrue(done.contains("Slots: 14 emerald + empty -> 2 book | Cursor: 2 book"), done);
        // Only the part of the printout from the inventory onward is searched, and no book landed
        // there, since every result that found no room was dropped.
        assertFalse(done.substring(done.indexOf("Inventory")).contains("book"), done);
    }

    @Test
    void statusShowsProgressAndLocksThePanelWhileTrading() {
        Game game = Game.start(EIGHT_BOOKS);
        String running = game.play("tick 9");
        // While trading, the Trade button becomes STOP with the trades done so far out of the 8
        // items.
        assertTrue(running.contains("[Quantity: 8 (disabled)] [Max (disabled)] [STOP (2/8)] [Stop Full (disabled)]"), running);
        assertTrue(running.contains("Completed 2 / 8 Items #FFFF00\nTrading... #FFFF00"), running);
        assertTrue(game.play("tick 40").contains("[Quantity: 8] [Max] [Trade] [Stop Full]"));
    }

    private static void assertStop(String reason, String screen) {
        // A stop shows its reason in red, and the whole screen is printed when the check fails.
        assertTrue(screen.contains(reason + " #FF0000"), screen);
    }
}
