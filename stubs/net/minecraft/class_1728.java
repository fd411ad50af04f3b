/*
 * Stand-in for Minecraft's MerchantScreenHandler (intermediary class_1728), playing the server's part too:
 * slots 0-1 take the costs, slot 2 holds the result while they cover the selected offer, 3-38 are the
 * player's 36 inventory slots.
 */
package net.minecraft;

import java.util.List;

public class class_1728 extends class_1703 {
    private final class_1799[] merchant = {class_1799.field_8037, class_1799.field_8037, class_1799.field_8037};
    private final class_1661 inventory;
    private final List<class_1914> offers;
    private int selected = -1;

    class_1728(int syncId, class_1661 inventory, List<class_1914> offers) {
        super(syncId);
        this.inventory = inventory;
        this.offers = offers;
        for (int i = 0; i < 3; i++)
            slots.add(new class_1735(merchant, i));
        for (int i = 0; i < 36; i++)
            slots.add(new class_1735(inventory.main, i));
    }

    public List<class_1914> method_17438() {
        return offers;
    }

    /** The select-trade packet: the inputs go back to the inventory, then the offer's costs come from it. */
    void selectTrade(int index) {
        selected = index;
        giveBackInputs();
        if (index >= 0 && index < offers.size()) {
            take(0, offers.get(index).method_19272());
            take(1, offers.get(index).method_8247());
        }
        updateResult();
    }

    private void take(int input, class_1799 cost) {
        for (class_1799 stack : inventory.main)
            if (!cost.method_7960() && class_1799.method_7984(stack, cost))
                merchant[input] = merchant[input].merge(stack);
    }

    private void updateResult() {
        class_1914 offer = selected >= 0 && selected < offers.size() ? offers.get(selected) : null;
        boolean covered = offer != null && !offer.method_8255()
                && covers(merchant[0], offer.method_19272()) && covers(merchant[1], offer.method_8247());
        merchant[2] = covered ? offer.method_8250().method_7972() : class_1799.field_8037;
    }

    private static boolean covers(class_1799 input, class_1799 cost) {
        return cost.method_7960() || class_1799.method_7984(input, cost) && input.method_7947() >= cost.method_7947();
    }

    /** Taking the result trades: a click puts it on the cursor, a shift-click moves results in while they fit. */
    @Override
    public void method_7593(int slotId, int button, class_1713 action, class_1657 player) {
        if (slotId != 2)
            super.method_7593(slotId, button, action, player);
        else if (action == class_1713.field_7794)
            while (!merchant[2].method_7960() && inventory.room(merchant[2]) >= merchant[2].method_7947()) {
                inventory.insert(merchant[2]);
                trade();
            }
        else if (!merchant[2].method_7960() && cursor.method_7960()) {
            cursor = merchant[2];
            trade();
        }
        updateResult();
    }

    private void trade() {
        class_1914 offer = offers.get(selected);
        merchant[0].method_7939(merchant[0].method_7947() - offer.method_19272().method_7947());
        if (!offer.method_8247().method_7960())
            merchant[1].method_7939(merchant[1].method_7947() - offer.method_8247().method_7947());
        offer.method_8244();
        updateResult();
    }

    /** Closing gives the inputs back to the inventory too. */
    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        giveBackInputs();
    }

    private void giveBackInputs() {
        inventory.insert(merchant[0]);
        inventory.insert(merchant[1]);
    }
}
