// Stand-in for Minecraft's MerchantScreen (intermediary class_492): the villager's trading screen.
package net.minecraft;

import java.util.List;

public class class_492 extends class_465<class_1728> {
    private int field_19161;

    public class_492(class_1728 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    protected void method_25426() {
        super.method_25426(); // the game lays out the offers' list here
    }

    /** Draws the offers' list over the handled screen, the selected one marked. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        List<class_1914> offers = method_17577().method_17438();
        for (int i = 0; i < offers.size(); i++)
            context.line((i == field_19161 ? "* " : "  ") + offers.get(i));
    }

    /** A click on the offer at that index in the screen's list selects it. */
    void select(int index) {
        // No scroll offset is added here, unlike the game.
        field_19161 = index;
        field_22787.method_1562().method_52787(new class_2863(index));
    }
}
