/*
 * Injects at the start of ItemStack.split, copy, isSameItemSameComponents and isSameItem to run
 * ItemNBTUtil.checkAndFix on the stacks involved. An empty custom-data component is therefore
 * removed before vanilla splits, copies or compares them. Return values are never touched; only
 * the stacks are changed in place.
 */
package com.ixrolio.almanac.mixin;

import com.ixrolio.almanac.util.ItemNBTUtil;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public abstract class ItemStackMixin {

    @Inject(at = @At("HEAD"), method = "split")
    private void almanac$splitInject(CallbackInfoReturnable<ItemStack> info) {
        ItemNBTUtil.checkAndFix((ItemStack) (Object) this);
    }

    @Inject(at = @At("HEAD"), method = "copy")
    private void almanac$copyInject(CallbackInfoReturnable<ItemStack> info) {
        ItemNBTUtil.checkAndFix((ItemStack) (Object) this);
    }

    /**
     * The static targets need static handlers that take the target's two stack parameters before
     * the callback info.
     */
    @Inject(at = @At("HEAD"), method = "isSameItemSameComponents")
    private static void almanac$isSameItemSameComponentsInject(ItemStack stack1, ItemStack stack2, CallbackInfoReturnable<Boolean> cir) {
        ItemNBTUtil.checkAndFix(stack1);
        ItemNBTUtil.checkAndFix(stack2);
    }

    @Inject(at = @At("HEAD"), method = "isSameItem")
    private static void almanac$isSameItemInject(ItemStack stack1, ItemStack stack2, CallbackInfoReturnable<Boolean> cir) {
        ItemNBTUtil.checkAndFix(stack1);
        ItemNBTUtil.checkAndFix(stack2);
    }
}
