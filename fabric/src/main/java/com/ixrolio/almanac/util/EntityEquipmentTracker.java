/*
 * Tracks, for each Mob, which equipment slots are marked as picked, stored as a byte bitmask in a
 * synchronized WeakHashMap so entries go away once the mob is otherwise unreachable. A missing key
 * and a zero byte mean the same thing: updates that would leave zero remove the entry, and saving
 * skips zero. saveToNBT and loadFromNBT persist the byte under one key; loading adds an entry only
 * when the stored value is nonzero and never clears an existing one. Read-modify-write methods
 * lock the map so concurrent updates don't lose bits.
 */
package com.ixrolio.almanac.util;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class EntityEquipmentTracker {
    private static final String NBT_KEY = "almanac_picked_slots";
    private static final Map<Mob, Byte> runtimeStorage = Collections.synchronizedMap(new WeakHashMap<>());

    private static byte getSlotBit(EquipmentSlot slot) {
        // Bit = 1 << ordinal, so ordinal 3 gives 8. Only ordinals 0 to 7 fit in a byte; ordinal 7
        // gives -128, which is still nonzero.
        return (byte) (1 << slot.ordinal());
    }

    public static void markSlotAsPicked(Mob entity, EquipmentSlot slot) {
        synchronized (runtimeStorage) {
            byte currentFlags = runtimeStorage.getOrDefault(entity, (byte)0);
            // For example, stored flags 0b0001 combined with slot bit 0b0100 become 0b0101.
            runtimeStorage.put(entity, (byte)(currentFlags | getSlotBit(slot)));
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
                // For example, clearing bit 0b0001 from 0b0101 leaves 0b0100; clearing the last
                // set bit removes the entry.
                byte newFlags = (byte)(flags & ~getSlotBit(slot));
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
        if (flags != null && flags != 0) {
            // Mobs with no picked slots write no key, which loadFromNBT reads back as 0.
            output.putByte(NBT_KEY, flags);
        }
    }

    public static void loadFromNBT(Mob entity, ValueInput input) {
        // getByteOr returns 0 when the key is missing, so older saves load with no picked slots.
        byte flags = input.getByteOr(NBT_KEY, (byte)0);
        if (flags != 0) {
            runtimeStorage.put(entity, flags);
        }
    }

    public static void onEntityRemoved(Mob entity) {
        runtimeStorage.remove(entity);
    }
}
