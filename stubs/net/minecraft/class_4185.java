// Stand-in for Minecraft's ButtonWidget (intermediary class_4185): a labelled button that acts when pressed while active.
package net.minecraft;

public class class_4185 {
    public boolean field_22763 = true;
    class_2561 message;
    private final class_4241 onPress;

    private class_4185(class_2561 message, class_4241 onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(new class_4185(message, onPress));
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    void press() {
        if (field_22763)
            onPress.onPress(this);
    }

    @Override
    public String toString() {
        return "[" + message + (field_22763 ? "]" : " (disabled)]");
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_4185 button;

        class_7840(class_4185 button) {
            this.button = button;
        }

        /**
         * Position and size are ignored here, while the game's builder stores them for the button
         * it builds.
         */
        public class_7840 method_46434(int x, int y, int width, int height) {
            return this;
        }

        public class_4185 method_46431() {
            return button;
        }
    }
}
