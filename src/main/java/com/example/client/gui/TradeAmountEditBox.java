/*
 * Keeps only decimal digits in the box: the lambda given to method_1863 strips every other
 * character and writes the result back with method_1852. getValueAsInt turns the text into an int,
 * falling back to a default when it cannot.
 */
package com.example.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_342;

/**
 * Integer-only EditBox for trade configuration values.
 */
@Environment(EnvType.CLIENT)
public class TradeAmountEditBox extends class_342 {

    public TradeAmountEditBox(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(font, x, y, width, height, message);
        method_1863(text -> {
            if (!text.isEmpty()) {
                // Every non-digit is removed, so "-5" becomes "5" and "1a2" becomes "12"; the
                // equals check means text that is already clean is not set again.
                String filtered = text.replaceAll("[^0-9]", "");
                if (!filtered.equals(text)) {
                    method_1852(filtered);
                }
            }
        });
    }

    public int getValueAsInt(int defaultValue) {
        try {
            String val = method_1882();
            if (val.isEmpty()) return defaultValue;
            return Integer.parseInt(val);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
