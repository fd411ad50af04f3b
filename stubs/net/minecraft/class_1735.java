// Stand-in for Minecraft's Slot (intermediary class_1735): one place in a container's stacks.
package net.minecraft;

public class class_1735 {
    private final class_1799[] stacks;
    private final int index;

    class_1735(class_1799[] stacks, int index) {
        this.stacks = stacks;
        this.index = index;
    }

    public class_1799 method_7677() {
        return stacks[index];
    }

    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    void set(class_1799 stack) {
        stacks[index] = stack;
    }
}
