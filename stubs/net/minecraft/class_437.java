// Stand-in for Minecraft's Screen (intermediary class_437): its widgets, rendered as one line of text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class class_437 {
    protected class_310 field_22787;
    protected class_327 field_22793;
    final List<Object> widgets = new ArrayList<>();

    /** Opens the screen on the client, as the game's init(client, width, height). */
    void open(class_310 client) {
        field_22787 = client;
        field_22793 = client.font;
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void method_25393() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.line(widgets.stream().map(String::valueOf).collect(Collectors.joining(" ")));
    }

    public void method_25432() {
    }
}
