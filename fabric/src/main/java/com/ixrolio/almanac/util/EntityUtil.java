/*
 * Mob helpers: one drops tracked equipment when an entity is discarded, the others tell a
 * generated stacked-name label of the form "<type name> xN" apart from other custom names.
 */
package com.ixrolio.almanac.util;

import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentEffectComponents;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class EntityUtil {

    public static void dropEquipmentOnDiscard(LivingEntity entity) {
        // Spawning item entities needs a ServerLevel, so client-side calls do nothing.
        if (!(entity.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        if (entity instanceof Mob mob) {
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                ItemStack itemInSlot = entity.getItemBySlot(slot);
                if (!itemInSlot.isEmpty() && EntityEquipmentTracker.isSlotPicked(mob, slot)) {
                    // Items with the PREVENT_EQUIPMENT_DROP enchantment effect stay in their slot.
                    if (!EnchantmentHelper.has(itemInSlot, EnchantmentEffectComponents.PREVENT_EQUIPMENT_DROP)) {
                        entity.spawnAtLocation(serverLevel, itemInSlot);
                        // Emptying the slot after the drop means a second call can't spawn the
                        // same item again.
                        entity.setItemSlot(slot, ItemStack.EMPTY);
                    }
                }
            }
        }
    }

    public static boolean hasNonCustomName(LivingEntity entity) {
        Component customNameComponent = entity.getCustomName();
        if (customNameComponent != null) {
            // Returns true when there is no name or when the name is a stacked-name label; only
            // other custom names give false.
            return matchesStackedName(customNameComponent.getString(), entity);
        }
        return true;
    }

    public static boolean matchesStackedName(String customName, Entity entity) {
        String entityName = getLocalizedEntityName(entity.getType()).getString();
        // The name is quoted so it is matched literally, and find() accepts a match anywhere in
        // the string: for type name "Zombie", "Zombie x12" and "Big Zombie x3 boss" both match,
        // but "Zombie" alone does not.
        return Pattern.compile(Pattern.quote(entityName) + " x\\d+").matcher(customName).find();
    }

    public static Component getLocalizedEntityName(EntityType<?> entityType) {
        return Component.translatable(entityType.getDescriptionId());
    }
}
