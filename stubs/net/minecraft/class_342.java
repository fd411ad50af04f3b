// Stand-in for Minecraft's TextFieldWidget (intermediary class_342): a text box that tells its listener of each change.
package net.minecraft;

import java.util.function.Consumer;

/**
 * Stores the text and tells the listener of each set; font, position and size go unused.
 */
public class class_342 {
    private final class_2561 message;
    private String text = "";
    private Consumer<String> listener;
    boolean editable = true;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        this.message = message;
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    public void method_1852(String text) {
        this.text = text;
        if (listener != null)
            listener.accept(text);
    }

    public String method_1882() {
        return text;
    }

    public void method_1888(boolean editable) {
        this.editable = editable;
    }

    @Override
    public String toString() {
        return "[" + message + ": " + text + (editable ? "]" : " (disabled)]");
    }
}
