/*
 * Non-digits are dropped from text set on the quantity box, and getValueAsInt falls back to its
 * argument when no digit is left.
 */
package com.example.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.class_2561;
import net.minecraft.class_327;

import org.junit.jupiter.api.Test;

class TradeAmountEditBoxTest {
    @Test
    void keepsDigitsOnlyAndEmptyCountsAsDefault() {
        TradeAmountEditBox box = new TradeAmountEditBox(new class_327(), 0, 0, 45, 20, class_2561.method_43470("Quantity"));
        box.method_1852("1a2-b");
        assertEquals("12", box.method_1882());
        assertEquals(12, box.getValueAsInt(1));
        box.method_1852("abc");
        assertEquals("", box.method_1882());
        assertEquals(7, box.getValueAsInt(7));
    }
}
