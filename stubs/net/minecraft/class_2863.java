// Stand-in for Minecraft's SelectMerchantTradeC2SPacket (intermediary class_2863): asks the server to select an offer.
package net.minecraft;

public class class_2863 {
    final int tradeId;

    public class_2863(int tradeId) {
        this.tradeId = tradeId;
    }
}
