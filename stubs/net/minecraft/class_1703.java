// Stand-in for Minecraft's ScreenHandler (intermediary class_1703): a screen's slots and the stack on the cursor.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1703 {
    public final int field_7763;
    final List<class_1735> slots = new ArrayList<>();
    class_1799 cursor = class_1799.field_8037;

    class_1703(int syncId) {
        field_7763 = syncId;
    }

    public class_1735 method_7611(int index) {
        return slots.get(index);
    }

    public class_1799 method_34255() {
        return cursor;
    }

    /** A click picks the slot's stack up, or puts the cursor stack down or merges it there; slot -999 drops it. */
    public void method_7593(int slotId, int button, class_1713 action, class_1657 player) {
        if (slotId == -999) {
            cursor = class_1799.field_8037;
            return;
        }
        class_1735 slot = slots.get(slotId);
        if (cursor.method_7960()) {
            cursor = slot.method_7677();
            slot.set(class_1799.field_8037);
        } else {
            slot.set(slot.method_7677().merge(cursor));
        }
    }

    /** Closing puts the cursor stack back into the inventory; what does not fit is dropped. */
    public void method_7595(class_1657 player) {
        player.method_31548().insert(cursor);
        cursor = class_1799.field_8037;
    }
}
