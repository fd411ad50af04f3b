// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): its inventory and the screen handler it has open.
package net.minecraft;

public class class_1657 {
    private final class_1661 inventory = new class_1661();
    /**
     * Null until a screen opens. The game's player always has its own inventory handler here.
     */
    public class_1703 field_7512;

    public class_1661 method_31548() {
        return inventory;
    }
}
