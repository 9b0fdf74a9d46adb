/*
 * Covers three behaviours. EntityEquipmentTracker's picked-slot flags must survive a save and load
 * through a tag. EntityUtil.dropEquipmentOnDiscard must drop only picked, droppable items, and
 * only on a server level. Stack-label matching must work against the translated entity name, which
 * the last test maps to Zombie.
 */
package com.ixrolio.almanac.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentEffectComponents;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class EntityTest {
    private static final EntityType<Mob> ZOMBIE = new EntityType<>("entity.minecraft.zombie");

    @Test
    void pickedSlotsSurviveSaveAndLoad() {
        Mob saved = new Mob(ZOMBIE, new ServerLevel());
        EntityEquipmentTracker.markSlotAsPicked(saved, EquipmentSlot.HEAD);
        // Marking two slots checks that several flags travel through the same tag.
        EntityEquipmentTracker.markSlotAsPicked(saved, EquipmentSlot.SADDLE);
        CompoundTag tag = new CompoundTag();
        EntityEquipmentTracker.saveToNBT(saved, tag);

        Mob loaded = new Mob(ZOMBIE, new ServerLevel());
        EntityEquipmentTracker.loadFromNBT(loaded, tag);
        assertTrue(EntityEquipmentTracker.isSlotPicked(loaded, EquipmentSlot.HEAD));
        assertTrue(EntityEquipmentTracker.isSlotPicked(loaded, EquipmentSlot.SADDLE));
        // MAINHAND was never marked, so loading sets only the flags that were saved.
        assertFalse(EntityEquipmentTracker.isSlotPicked(loaded, EquipmentSlot.MAINHAND));

        EntityEquipmentTracker.clearSlot(saved, EquipmentSlot.HEAD);
        EntityEquipmentTracker.clearSlot(saved, EquipmentSlot.SADDLE);
        CompoundTag none = new CompoundTag();
        EntityEquipmentTracker.saveToNBT(saved, none);
        // With every flag cleared, saving writes nothing and leaves the tag empty.
        assertTrue(none.isEmpty());
    }

    @Test
    void discardDropsPickedSlotsOnAServerLevelOnly() {
        ServerLevel level = new ServerLevel();
        Mob mob = new Mob(ZOMBIE, level);
        ItemStack helmet = new ItemStack(new Item(), 1);
        ItemStack cursed = new ItemStack(new Item(), 1);
        cursed.set(EnchantmentEffectComponents.PREVENT_EQUIPMENT_DROP, true);
        ItemStack sword = new ItemStack(new Item(), 1);
        mob.setItemSlot(EquipmentSlot.HEAD, helmet);
        mob.setItemSlot(EquipmentSlot.CHEST, cursed);
        mob.setItemSlot(EquipmentSlot.MAINHAND, sword);
        // FEET is marked but empty, so it is skipped. MAINHAND holds an item but is unmarked, so
        // it stays. CHEST is marked, but its item has the prevent-equipment-drop effect.
        for (EquipmentSlot slot : List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.FEET)) {
            EntityEquipmentTracker.markSlotAsPicked(mob, slot);
        }

        EntityUtil.dropEquipmentOnDiscard(mob);

        // Only the helmet drops, and its slot is emptied so it cannot drop a second time.
        assertEquals(List.of(helmet), level.drops);
        assertTrue(mob.getItemBySlot(EquipmentSlot.HEAD).isEmpty());
        assertSame(cursed, mob.getItemBySlot(EquipmentSlot.CHEST));
        assertSame(sword, mob.getItemBySlot(EquipmentSlot.MAINHAND));

        // A plain Level is not a ServerLevel, so the method returns before looking at any slot.
        Mob elsewhere = new Mob(ZOMBIE, new Level());
        elsewhere.setItemSlot(EquipmentSlot.HEAD, helmet);
        EntityEquipmentTracker.markSlotAsPicked(elsewhere, EquipmentSlot.HEAD);
        EntityUtil.dropEquipmentOnDiscard(elsewhere);
        assertSame(helmet, elsewhere.getItemBySlot(EquipmentSlot.HEAD));
    }

    @Test
    void stackLabelsMatchTheTranslatedEntityName() {
        Component.LANGUAGE.put("entity.minecraft.zombie", "Zombie");
        Mob zombie = new Mob(ZOMBIE, new ServerLevel());

        // The negative cases show that the count is required and that the label must use this
        // entity's own name.
        assertTrue(EntityUtil.matchesStackedName("Zombie x12", zombie));
        assertTrue(EntityUtil.matchesStackedName("Big Zombie x3", zombie));
        assertFalse(EntityUtil.matchesStackedName("Zombie", zombie));
        assertFalse(EntityUtil.matchesStackedName("Skeleton x2", zombie));

        // No custom name counts as non-custom. Bob is a real custom name, while Zombie x5 reads as
        // a stack label.
        assertTrue(EntityUtil.hasNonCustomName(zombie));
        zombie.setCustomName(Component.literal("Bob"));
        assertFalse(EntityUtil.hasNonCustomName(zombie));
        zombie.setCustomName(Component.literal("Zombie x5"));
        assertTrue(EntityUtil.hasNonCustomName(zombie));
    }
}
