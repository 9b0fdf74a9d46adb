/*
 * Declares the AutoConfig settings stored under the name "almanac-nbtFix": one collapsible Items
 * group holds the switch for stripping empty custom data from item stacks and a list of wildcard
 * item ids that are exempt from it.
 */
package com.ixrolio.almanac.config.fabric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;
import me.shedaniel.cloth.clothconfig.shadowed.blue.endless.jankson.Comment;

@Config(name = "almanac-nbtFix")
public class AlmanacConfigFabric implements ConfigData {
    @ConfigEntry.Gui.CollapsibleObject
    public Items items = new Items();

    public static class Items {
        @Comment("Toggles the empty NBT bug fix on or off.")
        public boolean enableNbtFix = false;

        @Comment("Items in this list will not be modified by ItemSplitBugFix.\n" +
                 "Supports wildcard '*'. For example:\n" +
                 "- 'minecraft:diamond' matches exactly 'minecraft:diamond'\n" +
                 "- '*:diamond*' matches any item from any mod that contains 'diamond'\n" +
                 "- 'minecraft:*' matches all items from minecraft namespace\n" +
                 "- '*nec*' matches any item that contains 'nec', eg. 'necromancy:abc', 'my_mod:necklace'")
        public List<String> blacklistItems = Arrays.asList(
            "alexscaves:sack_of_sating",
            "hexerei:*",
            "spelunkery:*",
            "minecraft:spyglass",
            "technicalcores:*"
        );
    }

    @Override
    public void validatePostLoad() {
        // A null list after loading becomes an empty ArrayList, which, unlike the default, can be
        // resized.
        if (items.blacklistItems == null) {
            items.blacklistItems = new ArrayList<>();
        }
    }
}
