// Stand-in for Minecraft's Item (intermediary class_1792): an item known by its name, with its max stack size.
package net.minecraft;

public class class_1792 {
    private final String name;
    int maxCount = 64;

    class_1792(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
