package com.example;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.class_1661;
import net.minecraft.class_1728;
import net.minecraft.class_310;

/**
 * The game stand-in started for a test: a new client that the player's actions go to, its printout kept.
 */
public final class Game {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    public final class_310 client;

    private Game() {
        if (class_310.method_1551() != null)
            class_310.method_1551().act("close"); // a screen left open by an earlier game stops its session
        // The constructor makes this client the one class_310.method_1551() returns, so later code
        // reaches this game.
        client = new class_310(new PrintStream(printed, true));
    }

    public static Game start(String... actions) {
        Game game = new Game();
        game.play(actions);
        return game;
    }

    /** Does the actions in turn; returns what the last one printed. */
    public String play(String... actions) {
        for (String action : actions) {
            // Cleared before each action, so only the last action's printout is returned.
            printed.reset();
            client.act(action);
        }
        return printed.toString();
    }

    public class_1728 menu() {
        // Throws if the open handler is not a merchant one, or if the player was set to null.
        return (class_1728) client.field_1724.field_7512;
    }

    public class_1661 inventory() {
        return client.field_1724.method_31548();
    }
}
