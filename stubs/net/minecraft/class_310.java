/*
 * Stand-in for Minecraft's client (intermediary class_310), not the game: the player, the open screen and
 * one villager's offers. Its run loop (method_1514) reads the player's actions from standard input, one a
 * line, and prints the screen, the merchant's slots, the cursor and the inventory after each.
 */
package net.minecraft;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class class_310 {
    private static class_310 instance;
    /**
     * The player and interaction manager exist from the start here, while in the game both stay
     * null until a world is joined.
     */
    public class_1657 field_1724 = new class_1657();
    public class_636 field_1761 = new class_636();
    private final class_634 connection = new class_634(field_1724);
    final class_327 font = new class_327();
    private final PrintStream out;
    private final Map<String, class_1792> items = new HashMap<>();
    private final List<class_1914> offers = new ArrayList<>();
    private class_437 screen;
    private int syncId;

    public class_310(PrintStream out) {
        this.out = out;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_634 method_1562() {
        return field_1724 == null ? null : connection;
    }

    public void method_1514() {
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine().trim();
            if (!line.isEmpty())
                act(line);
        }
    }

    /** Does one of the player's actions, then prints; a line it cannot read gets a one-line answer. */
    public void act(String line) {
        String[] words = line.split("\\s+");
        out.println("> " + line);
        try {
            switch (words[0]) {
                case "give" -> {
                    if (words.length > 4 && words[3].equals("max"))
                        item(words[2]).maxCount = Integer.parseInt(words[4]);
                    field_1724.method_31548().insert(stack(words, 1));
                }
                case "offer" -> offers.add(offer(words));
                case "open" -> {
                    // Sync ids are counted here by the client, while in the game the server sends
                    // each handler's sync id when it opens the screen.
                    class_1728 handler = new class_1728(++syncId, field_1724.method_31548(), offers);
                    field_1724.field_7512 = handler;
                    setScreen(new class_492(handler, field_1724.method_31548(), class_2561.method_43470("Villager")));
                }
                case "select" -> merchant().select(Integer.parseInt(words[1]));
                case "type" -> {
                    for (Object widget : merchant().widgets)
                        if (widget instanceof class_342 box && box.editable)
                            box.method_1852(line.substring(5).trim());
                }
                case "press" -> press(line.substring(6).trim());
                case "click" -> {
                    int slot = Integer.parseInt(words[1]);
                    class_492 merchant = merchant();
                    merchant.method_2383(slot == -999 ? null : merchant.method_17577().method_7611(slot), slot, 0, class_1713.field_7790);
                }
                case "tick" -> {
                    for (int n = words.length > 1 ? Integer.parseInt(words[1]) : 1; n > 0 && screen != null; n--)
                        screen.method_25393();
                }
                case "close" -> setScreen(null);
                default -> throw new IllegalArgumentException("unknown action");
            }
        } catch (IllegalArgumentException | IllegalStateException | IndexOutOfBoundsException e) {
            out.println("Cannot do '" + line + "': " + e.getMessage());
            return;
        }
        print();
    }

    /**
     * A null screen simply closes the current one here, while the game may put up the title or
     * death screen instead.
     */
    private void setScreen(class_437 next) {
        if (screen != null)
            screen.method_25432();
        screen = next;
        if (next != null)
            next.open(this);
    }

    private class_492 merchant() {
        if (screen instanceof class_492 merchant)
            return merchant;
        throw new IllegalStateException("the trading screen is not open");
    }

    private void press(String label) {
        for (Object widget : merchant().widgets)
            if (widget instanceof class_4185 button && button.message.toString().startsWith(label)) {
                button.press();
                return;
            }
        throw new IllegalArgumentException("no button " + label);
    }

    private class_1792 item(String name) {
        return items.computeIfAbsent(name, class_1792::new);
    }

    private class_1799 stack(String[] words, int at) {
        return new class_1799(item(words[at + 1]), Integer.parseInt(words[at]));
    }

    /** offer <n> <item> [+ <n> <item>] -> <n> <item> [<uses>/<max uses>] */
    private class_1914 offer(String[] words) {
        boolean two = words[3].equals("+");
        int arrow = two ? 6 : 3;
        if (!words[arrow].equals("->"))
            throw new IllegalArgumentException("no ->");
        String[] uses = (words.length > arrow + 3 ? words[arrow + 3] : "0/12").split("/");
        return new class_1914(stack(words, 1), two ? stack(words, 4) : class_1799.field_8037, stack(words, arrow + 1),
                Integer.parseInt(uses[0]), Integer.parseInt(uses[1]));
    }

    private void print() {
        class_332 context = new class_332();
        if (screen instanceof class_465<?> handled) {
            screen.method_25394(context, 0, 0, 0);
            class_1703 handler = handled.method_17577();
            context.line("Slots: " + handler.method_7611(0).method_7677() + " + " + handler.method_7611(1).method_7677()
                    + " -> " + handler.method_7611(2).method_7677() + " | Cursor: " + handler.cursor);
        }
        if (field_1724 != null) {
            context.text.append("Inventory:");
            for (int i = 0; i < 36; i++)
                if (!field_1724.method_31548().main[i].method_7960())
                    context.text.append(" [").append(i + 3).append("] ").append(field_1724.method_31548().main[i]);
        }
        out.println(context.text);
    }
}
