package com.ixrolio.almanac.util;

import com.google.common.collect.MapMaker;

import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Per-mob bitmask of equipment slots marked as picked, one bit per EquipmentSlot ordinal.
 */
public class EntityEquipmentTracker {
    private static final String NBT_KEY = "almanac_picked_slots";
    /**
     * Weak keys let entries disappear once a mob is garbage collected, and keys compare by
     * identity.
     */
    private static final Map<Mob, Byte> runtimeStorage = new MapMaker().weakKeys().makeMap();

    private static byte getSlotBit(EquipmentSlot slot) {
        // A byte has 8 bits, so ordinals must stay below 8; ordinal 3 gives 1 << 3 = 8.
        return (byte) (1 << slot.ordinal());
    }

    public static void markSlotAsPicked(Mob entity, EquipmentSlot slot) {
        // Locked so the read and the write happen as one step and concurrent marks are not lost.
        synchronized (runtimeStorage) {
            byte currentFlags = runtimeStorage.getOrDefault(entity, (byte) 0);
            runtimeStorage.put(entity, (byte) (currentFlags | getSlotBit(slot)));
        }
    }

    public static boolean isSlotPicked(Mob entity, EquipmentSlot slot) {
        Byte flags = runtimeStorage.get(entity);
        if (flags == null) return false;
        return (flags & getSlotBit(slot)) != 0;
    }

    public static boolean hasAnyPickedEquipment(Mob entity) {
        Byte flags = runtimeStorage.get(entity);
        return flags != null && flags != 0;
    }

    public static void clearSlot(Mob entity, EquipmentSlot slot) {
        synchronized (runtimeStorage) {
            Byte flags = runtimeStorage.get(entity);
            if (flags != null) {
                byte newFlags = (byte) (flags & ~getSlotBit(slot));
                // Empty masks are removed, so a stored entry is never zero.
                if (newFlags == 0) {
                    runtimeStorage.remove(entity);
                } else {
                    runtimeStorage.put(entity, newFlags);
                }
            }
        }
    }

    public static void clearAllSlots(Mob entity) {
        runtimeStorage.remove(entity);
    }

    public static void saveToNBT(Mob entity, ValueOutput output) {
        Byte flags = runtimeStorage.get(entity);
        // Zero is not written, and loading reads a missing key as zero.
        if (flags != null && flags != 0) {
            output.putByte(NBT_KEY, flags);
        }
    }

    public static void loadFromNBT(Mob entity, ValueInput input) {
        byte flags = input.getByteOr(NBT_KEY, (byte) 0);
        // A saved zero leaves any existing entry for the mob untouched.
        if (flags != 0) {
            runtimeStorage.put(entity, flags);
        }
    }

    public static void onEntityRemoved(Mob entity) {
        runtimeStorage.remove(entity);
    }
}
