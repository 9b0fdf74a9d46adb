package com.ixrolio.almanac.util;

/**
 * MobPersistenceMixin adds this to class_1308; the value is a bit mask indexed by equipment slot
 * ordinal.
 */
public interface PickedSlotsHolder {
    int almanac$getPickedSlots();

    void almanac$setPickedSlots(int slots);
}
