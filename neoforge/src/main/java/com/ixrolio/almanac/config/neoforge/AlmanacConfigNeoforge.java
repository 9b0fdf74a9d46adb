/*
 * Builds the spec during static initialization, so both values and COMMON_CONFIG exist as soon as
 * the class loads. The fix defaults to off, and the blacklist defaults to five patterns.
 */
package com.ixrolio.almanac.config.neoforge;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The platform config on NeoForge: the same two settings as AlmanacConfigFabric, under items.
 * Almanac registers COMMON_CONFIG with its mod container; NeoForgePlatformHelper reads it.
 */
public class AlmanacConfigNeoforge {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue ENABLE_NBT_FIX;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> BLACKLIST_ITEMS;
    public static final ModConfigSpec COMMON_CONFIG;

    static {
        // Push opens the items section and pop closes it, so the keys become items.enableNbtFix
        // and items.blacklistItems; pop has to run before build.
        BUILDER.push("items");
        ENABLE_NBT_FIX = BUILDER
            .comment("Toggles the empty NBT bug fix on or off.")
            .define("enableNbtFix", false);
        // The validator accepts only String elements, so any other entry in the list fails
        // validation.
        BLACKLIST_ITEMS = BUILDER
            .comment("Items in this list will not be modified by ItemSplitBugFix.\n" +
                     "Supports wildcard '*'. For example:\n" +
                     "- 'minecraft:diamond' matches exactly 'minecraft:diamond'\n" +
                     "- '*:diamond*' matches any item from any mod that contains 'diamond'\n" +
                     "- 'minecraft:*' matches all items from minecraft namespace\n" +
                     "- '*nec*' matches any item that contains 'nec', eg. 'necromancy:abc', 'my_mod:necklace'")
            .defineList("blacklistItems", List.of(
                "alexscaves:sack_of_sating",
                "hexerei:*",
                "spelunkery:*",
                "minecraft:spyglass",
                "technicalcores:*"
            ), item -> item instanceof String);
        BUILDER.pop();
        COMMON_CONFIG = BUILDER.build();
    }
}
