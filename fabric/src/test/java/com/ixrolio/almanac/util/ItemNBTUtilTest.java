/*
 * Exercises ItemNBTUtil.checkAndFix through the Fabric config. The start method initializes the
 * mod once. Each test then sets the whole config with configure before checking stacks that carry
 * custom data. A true result means the data was removed, and false means it was left. All tests
 * share one config holder and one item registry, so no test relies on settings left by another.
 */
package com.ixrolio.almanac.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixrolio.almanac.Almanac;
import com.ixrolio.almanac.config.fabric.AlmanacConfigFabric;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigHolder;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ItemNBTUtilTest {
    @BeforeAll
    static void start() throws Exception {
        // Removing the file before initialization makes the config loaded at start come from the
        // class defaults, not from values a previous run saved.
        Files.deleteIfExists(Path.of("config", "almanac-nbtFix.json5"));
        new Almanac().onInitialize();
    }

    /** Edits the platform config and saves it to its file, as the config screen would. */
    private static void configure(boolean enableNbtFix, String... blacklist) {
        ConfigHolder<AlmanacConfigFabric> holder = AutoConfig.getConfigHolder(AlmanacConfigFabric.class);
        holder.getConfig().items.enableNbtFix = enableNbtFix;
        holder.getConfig().items.blacklistItems = List.of(blacklist);
        // The save writes the file and runs the holder's save listeners; the third test relies on
        // saving, not just editing the fields, for checkAndFix to see new settings.
        holder.save();
    }

    private static Item item(String namespace, String path) {
        return BuiltInRegistries.ITEM.register(new Identifier(namespace, path), new Item());
    }

    private static ItemStack stack(Item item, CompoundTag tag) {
        ItemStack stack = new ItemStack(item, 1);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        return stack;
    }

    @Test
    void emptyCustomDataIsRemovedWhenTheFixIsOn() {
        Item apple = item("minecraft", "apple");
        configure(false);
        ItemStack untouched = stack(apple, new CompoundTag());
        // With the fix off, even empty data stays and the call reports false.
        assertFalse(ItemNBTUtil.checkAndFix(untouched));
        assertNotNull(untouched.get(DataComponents.CUSTOM_DATA));

        configure(true);
        ItemStack empty = stack(apple, new CompoundTag());
        assertTrue(ItemNBTUtil.checkAndFix(empty));
        assertNull(empty.get(DataComponents.CUSTOM_DATA));

        CompoundTag data = new CompoundTag();
        data.putByte("charge", (byte) 3);
        ItemStack holding = stack(apple, data);
        // A tag holding one byte is not empty, so its data stays even with the fix on.
        assertFalse(ItemNBTUtil.checkAndFix(holding));
        assertNotNull(holding.get(DataComponents.CUSTOM_DATA));
    }

    @Test
    void blacklistWildcardsSkipMatchingIdsOnly() {
        // Worked cases: 'hexerei:*' skips hexerei:wand but not other:hexerei, whose namespace
        // differs; '*:sack*' skips alexscaves:sack_of_sating by its path; '*neck*' skips
        // my_mod:necklace but not necro:wand; the exact 'minecraft:diamond' still lets
        // minecraft:diamond_block be fixed.
        configure(true, "minecraft:diamond", "hexerei:*", "*:sack*", "*neck*");
        Map<String, Boolean> fixed = Map.of(
            "minecraft:diamond", false, "minecraft:diamond_block", true,
            "hexerei:wand", false, "other:hexerei", true,
            "alexscaves:sack_of_sating", false, "my_mod:necklace", false, "necro:wand", true,
            "minecraft:stone", true);
        fixed.forEach((id, expected) -> {
            String[] parts = id.split(":");
            assertEquals(expected, ItemNBTUtil.checkAndFix(stack(item(parts[0], parts[1]), new CompoundTag())), id);
        });
    }

    @Test
    void savedConfigChangeRebuildsCachedVerdicts() {
        Item pouch = item("bags", "pouch");
        configure(true);
        assertTrue(ItemNBTUtil.checkAndFix(stack(pouch, new CompoundTag())));

        configure(true, "bags:*");
        // It is the same Item as before, so a result computed under the empty blacklist must not
        // be reused once 'bags:*' is saved.
        assertFalse(ItemNBTUtil.checkAndFix(stack(pouch, new CompoundTag())));

        configure(true);
        assertTrue(ItemNBTUtil.checkAndFix(stack(pouch, new CompoundTag())));
    }
}
