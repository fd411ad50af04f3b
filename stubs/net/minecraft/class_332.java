// Stand-in for Minecraft's DrawContext (intermediary class_332): writes what is drawn as lines of text.
package net.minecraft;

public class class_332 {
    final StringBuilder text = new StringBuilder();

    public void method_25300(class_327 font, String string, int centerX, int y, int color) {
        line(string + String.format(" #%06X", color));
    }

    void line(String line) {
        text.append(line).append('\n');
    }
}
