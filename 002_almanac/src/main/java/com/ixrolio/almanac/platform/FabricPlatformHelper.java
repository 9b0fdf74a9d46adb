package com.ixrolio.almanac.platform;

import com.ixrolio.almanac.Constants;
import com.ixrolio.almanac.config.fabric.AlmanacConfigFabric;
import com.ixrolio.almanac.platform.services.IPlatformHelper;
import com.ixrolio.almanac.util.ItemNBTUtil;

import java.nio.file.Path;
import java.util.List;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigHolder;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.storage.LevelResource;

public class FabricPlatformHelper implements IPlatformHelper {
    private static ConfigHolder<AlmanacConfigFabric> configHolder;
    private static AlmanacConfigFabric config;

    @Override
    public String getPlatformName() {
        return "Fabric";
    }

    @Override
    public boolean isModLoaded(String modid) {
        return FabricLoader.getInstance().isModLoaded(modid);
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return FabricLoader.getInstance().isDevelopmentEnvironment();
    }

    @Override
    public boolean isNbtFixEnabled() {
        // Lazy init, so config readers work even if initConfig has not been called yet.
        if (config == null) {
            initConfig();
        }
        return config.items.enableNbtFix;
    }

    @Override
    public List<? extends String> getBlacklistItems() {
        if (config == null) {
            initConfig();
        }
        return config.items.blacklistItems;
    }

    @Override
    public void initConfig() {
        // Guarded on the holder so repeat calls do not register a second save listener.
        if (configHolder == null) {
            configHolder = AutoConfig.getConfigHolder(AlmanacConfigFabric.class);
            config = configHolder.getConfig();
            
            // Register listener to sync config changes and clear cache
            configHolder.registerSaveListener((holder, newConfig) -> {
                // Swap in the saved config and clear the NBT cache so results computed under the
                // old settings are not reused.
                config = (AlmanacConfigFabric) newConfig;
                ItemNBTUtil.resetCache();
                Constants.LOG.info("Almanac Fabric config reloaded, cache cleared");
                return InteractionResult.SUCCESS;
            });
            
            // Writes the current config to disk once at startup.
            configHolder.save();
            Constants.LOG.info("Almanac Fabric config initialized");
        }
    }

    @Override
    public void reloadConfig() {
        // Does nothing until initConfig has run.
        if (configHolder != null) {
            configHolder.load();
            // Re-fetched after load so the cached field points at the freshly loaded object.
            config = configHolder.getConfig();
            ItemNBTUtil.resetCache();
            Constants.LOG.info("Almanac Fabric config manually reloaded");
        }
    }

    @Override
    public Path getConfigDirectory() {
        return FabricLoader.getInstance().getConfigDir();
    }

    @Override
    public Path getWorldDataDirectory(MinecraftServer server) {
        // The "data" subfolder under the world's root save directory.
        return server.getWorldPath(LevelResource.ROOT).resolve("data");
    }
}
