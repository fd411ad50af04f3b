// Stand-in for Minecraft's ClientPlayNetworkHandler (intermediary class_634): the server answers a packet at once.
package net.minecraft;

public class class_634 {
    private final class_1657 player;

    class_634(class_1657 player) {
        this.player = player;
    }

    public void method_52787(class_2863 packet) {
        if (player.field_7512 instanceof class_1728 merchant)
            merchant.selectTrade(packet.tradeId);
    }
}
