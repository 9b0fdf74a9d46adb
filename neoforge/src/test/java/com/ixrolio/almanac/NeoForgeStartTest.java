/*
 * Constructs Almanac with a fresh event bus and mod container, then checks three things in order.
 * First, COMMON_CONFIG itself was registered as the LOCAL config. Second, the service lookup chose
 * NeoForgePlatformHelper. Third, an apple stack with empty data is left alone until ENABLE_NBT_FIX
 * is set, after which checkAndFix removes the data.
 */
package com.ixrolio.almanac;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixrolio.almanac.config.neoforge.AlmanacConfigNeoforge;
import com.ixrolio.almanac.platform.NeoForgePlatformHelper;
import com.ixrolio.almanac.platform.Services;
import com.ixrolio.almanac.util.ItemNBTUtil;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;

import org.junit.jupiter.api.Test;

class NeoForgeStartTest {
    @Test
    void startRegistersLocalConfigThatDrivesTheFix() {
        ModContainer container = new ModContainer();
        new Almanac(BusBuilder.builder().build(), container);

        assertSame(AlmanacConfigNeoforge.COMMON_CONFIG, container.configs.get(ModConfig.Type.LOCAL));
        assertInstanceOf(NeoForgePlatformHelper.class, Services.PLATFORM);

        Item apple = BuiltInRegistries.ITEM.register(new Identifier("minecraft", "apple"), new Item());
        assertFalse(ItemNBTUtil.checkAndFix(emptyDataStack(apple)));
        // Setting the spec value directly, with no reloadConfig call, is enough to flip the next
        // result.
        AlmanacConfigNeoforge.ENABLE_NBT_FIX.set(true);
        assertTrue(ItemNBTUtil.checkAndFix(emptyDataStack(apple)));
    }

    /**
     * Each check needs its own stack, since a call that returns true removes the data from the
     * stack it fixed.
     */
    private static ItemStack emptyDataStack(Item item) {
        ItemStack stack = new ItemStack(item, 1);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(new CompoundTag()));
        return stack;
    }
}
