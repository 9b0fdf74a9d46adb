package com.ixrolio.almanac.mixin;

import com.ixrolio.almanac.util.EntityEquipmentTracker;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Mob.class)
public abstract class MobPersistenceMixin {
    /**
     * Runs after the vanilla fields are written; the picked-slot byte is added only when a flag is
     * set.
     */
    @Inject(method = "addAdditionalSaveData", at = @At("RETURN"))
    private void almanac$savePickedSlots(ValueOutput output, CallbackInfo ci) {
        EntityEquipmentTracker.saveToNBT((Mob) (Object) this, output);
    }

    /**
     * A missing or zero value stores nothing, so existing runtime flags for this mob are left as
     * they were.
     */
    @Inject(method = "readAdditionalSaveData", at = @At("RETURN"))
    private void almanac$loadPickedSlots(ValueInput input, CallbackInfo ci) {
        EntityEquipmentTracker.loadFromNBT((Mob) (Object) this, input);
    }
}
