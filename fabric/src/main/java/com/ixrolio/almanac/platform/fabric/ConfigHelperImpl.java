/*
 * Keeps the Fabric config from AutoConfig cached in a static field and clears the item NBT cache
 * whenever that config changes. initConfig gets the holder and registers a save listener;
 * reloadConfig rereads from disk; blacklistItems initialises on first use.
 */
package com.ixrolio.almanac.platform.fabric;

import com.ixrolio.almanac.Constants;
import com.ixrolio.almanac.config.fabric.AlmanacConfigFabric;
import com.ixrolio.almanac.util.ItemNBTUtil;

import java.util.List;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigHolder;

import net.minecraft.world.InteractionResult;

public class ConfigHelperImpl {

    private static ConfigHolder<AlmanacConfigFabric> configHolder;
    private static AlmanacConfigFabric config;

    public static void initConfig() {
        configHolder = AutoConfig.getConfigHolder(AlmanacConfigFabric.class);
        config = configHolder.getConfig();

        // The listener swaps in each newly saved config, so that saves elsewhere don't leave the
        // cached config or the NBT cache stale.
        configHolder.registerSaveListener((holder, newConfig) -> {
            config = newConfig;
            ItemNBTUtil.resetCache();
            Constants.LOG.info("Almanac Fabric config reloaded, cache cleared");
            return InteractionResult.SUCCESS;
        });

        // Writes the loaded config back through the holder.
        configHolder.save();
        Constants.LOG.info("Almanac Fabric config initialized");
    }

    public static void reloadConfig() {
        // Does nothing until initConfig has set the holder.
        if (configHolder != null) {
            configHolder.load();
            config = configHolder.getConfig();
            ItemNBTUtil.resetCache();
            Constants.LOG.info("Almanac Fabric config manually reloaded");
        }
    }

    public static List<? extends String> blacklistItems() {
        // Covers callers that read the blacklist before initConfig has run.
        if (config == null) {
            initConfig();
        }
        return config.items.blacklistItems;
    }
}
