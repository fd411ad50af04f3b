// Stand-in for Minecraft's ClientPlayerInteractionManager (intermediary class_636): sends a slot click to the open handler.
package net.minecraft;

public class class_636 {
    public void method_2906(int syncId, int slotId, int button, class_1713 action, class_1657 player) {
        class_1703 handler = player.field_7512;
        if (handler != null && handler.field_7763 == syncId)
            handler.method_7593(slotId, button, action, player);
    }
}
