/*
 * Hooks Mob saving and loading so the picked-slot flags held in EntityEquipmentTracker's in-memory
 * map are written to and read back from the mob's saved data. Both hooks run at RETURN, after
 * vanilla has handled its own data. The mixin also implements PickedSlotsHolder by turning the
 * tracker's per-slot state into an int bitmask and back, with bit n standing for the slot whose
 * ordinal is n.
 */
package com.ixrolio.almanac.mixin;

import com.ixrolio.almanac.util.EntityEquipmentTracker;
import com.ixrolio.almanac.util.PickedSlotsHolder;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Mob.class)
public abstract class MobPersistenceMixin implements PickedSlotsHolder {
    @Inject(method = "addAdditionalSaveData", at = @At("RETURN"))
    private void almanac$savePickedSlots(ValueOutput output, CallbackInfo ci) {
        EntityEquipmentTracker.saveToNBT((Mob) (Object) this, output);
    }

    @Inject(method = "readAdditionalSaveData", at = @At("RETURN"))
    private void almanac$loadPickedSlots(ValueInput input, CallbackInfo ci) {
        EntityEquipmentTracker.loadFromNBT((Mob) (Object) this, input);
    }

    @Override
    public int almanac$getPickedSlots() {
        int slots = 0;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (EntityEquipmentTracker.isSlotPicked((Mob) (Object) this, slot)) {
                // For example, if the slots with ordinals 0 and 2 are picked, the mask is 0b101 =
                // 5.
                slots |= 1 << slot.ordinal();
            }
        }
        return slots;
    }

    @Override
    public void almanac$setPickedSlots(int slots) {
        // Clearing first makes this a full replacement: any slot whose bit is missing from slots
        // ends up unpicked instead of keeping an old mark.
        EntityEquipmentTracker.clearAllSlots((Mob) (Object) this);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if ((slots & 1 << slot.ordinal()) != 0) {
                EntityEquipmentTracker.markSlotAsPicked((Mob) (Object) this, slot);
            }
        }
    }
}
