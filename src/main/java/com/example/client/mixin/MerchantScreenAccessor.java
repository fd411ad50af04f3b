/*
 * Accessor mixin that exposes class_492's int field field_19161 as getShopItem().
 * MerchantScreenMixin casts the screen to this interface to read the selected offer index.
 */
package com.example.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_492;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_492.class)
public interface MerchantScreenAccessor {
    @Accessor("field_19161")
    int getShopItem();
}
