/*
 * Runs ItemNBTUtil.checkAndFix on stacks as they pass through a Slot. Each hook runs at method
 * start, covering the stack arguments of set, setByPlayer, onQuickCraft, onTake and mayPlace.
 * getItem is the exception: it is hooked at return and works on the stack the slot hands out.
 */
package com.ixrolio.almanac.mixin;

import com.ixrolio.almanac.util.ItemNBTUtil;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Slot.class)
public abstract class SlotMixin {
    @Shadow @Final public Container container;
    @Shadow @Final private int slot;

    /**
     * Mixin allows setReturnValue only on a cancellable injection, which is why cancellable is set
     * even though nothing is cancelled.
     */
    @Inject(at = @At("RETURN"), method = "getItem", cancellable = true)
    private void almanac$getItemInject(CallbackInfoReturnable<ItemStack> info) {
        ItemStack stack = info.getReturnValue();
        // checkAndFix changes the returned stack in place and returns true only when it removed
        // the component; the same reference is then handed back as the return value.
        if (ItemNBTUtil.checkAndFix(stack)) {
            info.setReturnValue(stack);
        }
    }

    @Inject(at = @At("HEAD"), method = "set")
    private void almanac$setInject(ItemStack stack, CallbackInfo info) {
        ItemNBTUtil.checkAndFix(stack);
    }

    /**
     * The full descriptor picks the two-stack overload; the handler parameters must fit the matched
     * method's arguments.
     */
    @Inject(at = @At("HEAD"), method = "onQuickCraft(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemStack;)V")
    private void almanac$onQuickCraftInject(ItemStack stack1, ItemStack stack2, CallbackInfo info) {
        ItemNBTUtil.checkAndFix(stack1);
        ItemNBTUtil.checkAndFix(stack2);
    }

    @Inject(at = @At("HEAD"), method = "onTake")
    private void almanac$onTakeInject(Player player, ItemStack stack, CallbackInfo info) {
        ItemNBTUtil.checkAndFix(stack);
    }

    /**
     * mayPlace returns a boolean, so the handler takes a CallbackInfoReturnable<Boolean>; the
     * stack is still fixed even though the call only asks a question.
     */
    @Inject(at = @At("HEAD"), method = "mayPlace")
    private void almanac$mayPlaceInject(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        ItemNBTUtil.checkAndFix(stack);
    }
    
    /**
     * The descriptor picks the single-stack void overload of setByPlayer.
     */
    @Inject(at = @At("HEAD"), method = "setByPlayer(Lnet/minecraft/world/item/ItemStack;)V")
    private void almanac$setByPlayerInject(ItemStack stack, CallbackInfo info) {
        ItemNBTUtil.checkAndFix(stack);
    }
}
