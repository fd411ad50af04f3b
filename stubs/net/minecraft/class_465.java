// Stand-in for Minecraft's HandledScreen (intermediary class_465): a screen over a screen handler.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    private final T handler;
    protected int field_2776;
    protected int field_2800;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        this.handler = handler;
    }

    public T method_17577() {
        return handler;
    }

    @Override
    public void method_25393() {
        method_37432();
    }

    protected void method_37432() {
    }

    /**
     * Ignores the slot; the game uses a non-null slot's own id instead of slotId.
     */
    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 action) {
        field_22787.field_1761.method_2906(handler.field_7763, slotId, button, action, field_22787.field_1724);
    }

    @Override
    public void method_25432() {
        if (field_22787.field_1724 != null)
            handler.method_7595(field_22787.field_1724);
    }
}
