// Stand-in for Minecraft's PlayerInventory (intermediary class_1661): the player's 36 main slots, then the
// 4 armour slots and the offhand, which stay empty here.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    final class_1799[] main = new class_1799[36];
    private final class_1799[] armourAndOffhand = new class_1799[5];

    class_1661() {
        Arrays.fill(main, class_1799.field_8037);
        Arrays.fill(armourAndOffhand, class_1799.field_8037);
    }

    public class_1799 method_5438(int slot) {
        return slot < main.length ? main[slot] : armourAndOffhand[slot - main.length];
    }

    public int method_5439() {
        return main.length + armourAndOffhand.length;
    }

    /** Puts the stack into the stacks of its item, then into empty slots; what does not fit stays in it. */
    void insert(class_1799 stack) {
        for (boolean emptySlots : new boolean[] {false, true})
            for (int i = 0; i < main.length; i++)
                if (main[i].method_7960() == emptySlots)
                    main[i] = main[i].merge(stack);
    }

    /** How many of the stack's item still fit. */
    int room(class_1799 stack) {
        int room = 0;
        for (class_1799 slot : main)
            if (slot.method_7960() || class_1799.method_31577(slot, stack))
                room += stack.method_7914() - slot.method_7947();
        return room;
    }
}
