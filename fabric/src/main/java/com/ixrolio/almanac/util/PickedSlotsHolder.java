package com.ixrolio.almanac.util;

/**
 * MobPersistenceMixin adds this to Mob; the value is a bit mask indexed by equipment slot
 * ordinal.
 */
public interface PickedSlotsHolder {
    int almanac$getPickedSlots();

    void almanac$setPickedSlots(int slots);
}
