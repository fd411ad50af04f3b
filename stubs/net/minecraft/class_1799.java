// Stand-in for Minecraft's ItemStack (intermediary class_1799): a count of one item; items have no components here.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? null : item;
    }

    public int method_7947() {
        return count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public int method_7914() {
        return item == null ? 64 : item.maxCount;
    }

    public boolean method_7946() {
        return method_7914() > 1;
    }

    public class_1799 method_7972() {
        return method_7960() ? field_8037 : new class_1799(item, count);
    }

    public static boolean method_7984(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909();
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        return method_7984(a, b);
    }

    /** Moves what fits of the source into this stack (empty or of the same item); returns the stack now in its place. */
    class_1799 merge(class_1799 source) {
        if (source.method_7960() || !method_7960() && !method_7984(this, source))
            return this;
        class_1799 target = method_7960() ? new class_1799(source.item, 0) : this;
        int moved = Math.min(source.count, source.method_7914() - target.count);
        target.count += moved;
        source.count -= moved;
        return target;
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + item;
    }
}
