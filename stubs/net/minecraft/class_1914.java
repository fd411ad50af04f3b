// Stand-in for Minecraft's TradeOffer (intermediary class_1914): one or two costs for a result, out of stock at its max uses.
package net.minecraft;

/**
 * The stub keeps no experience, price multiplier or demand; an offer holds only its costs, result
 * and use counts.
 */
public class class_1914 {
    private final class_1799 costA;
    private final class_1799 costB;
    private final class_1799 result;
    private int uses;
    private final int maxUses;

    public class_1914(class_1799 costA, class_1799 costB, class_1799 result, int uses, int maxUses) {
        this.costA = costA;
        this.costB = costB;
        this.result = result;
        this.uses = uses;
        this.maxUses = maxUses;
    }

    public class_1799 method_19272() {
        return costA;
    }

    public class_1799 method_8247() {
        return costB;
    }

    public class_1799 method_8250() {
        return result;
    }

    public int method_8249() {
        return uses;
    }

    public int method_8248() {
        return maxUses;
    }

    public boolean method_8255() {
        return uses >= maxUses;
    }

    public void method_8244() {
        uses++;
    }

    @Override
    public String toString() {
        return costA + (costB.method_7960() ? "" : " + " + costB) + " -> " + result + " " + uses + "/" + maxUses;
    }
}
