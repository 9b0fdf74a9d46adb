/*
 * Fabric side of IPlatformHelper. Loader queries go straight to FabricLoader, and config values
 * come from a static AlmanacConfigFabric cached from an AutoConfig holder. The config getters call
 * initConfig lazily while the cache is null. initConfig gets the holder once, registers a save
 * listener that swaps in the new config and clears ItemNBTUtil's caches, and then saves.
 * reloadConfig re-reads the file through the same holder and resets the caches, but does nothing
 * until initConfig has run.
 */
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
    
    /**
     * A non-null holder marks that initialization has finished; config is assigned right after it
     * and is kept current by the save listener or by reloadConfig.
     */
    private static ConfigHolder<AlmanacConfigFabric> configHolder;
    private static AlmanacConfigFabric config;
    
    @Override
    public String getPlatformName() {
        return "Fabric";
    }

    @Override
    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return FabricLoader.getInstance().isDevelopmentEnvironment();
    }

    @Override
    public boolean isNbtFixEnabled() {
        // checkAndFix calls this for every stack, so once initialized the cost is a single null
        // check.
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
        if (configHolder == null) {
            // AutoConfig hands out a holder only for a config class that has already been
            // registered with it.
            configHolder = AutoConfig.getConfigHolder(AlmanacConfigFabric.class);
            config = configHolder.getConfig();
            
            // 注册配置保存监听器以支持热重载
            configHolder.registerSaveListener((holder, newConfig) -> {
                // 配置保存后立即更新缓存
                config = newConfig;
                
                // 清除 ItemNBTUtil 的缓存
                ItemNBTUtil.resetCache();
                
                Constants.LOG.info("Almanac Fabric config reloaded, cache cleared");
                // Without the cache reset, items already sorted under the old blacklist would keep
                // their old verdict.
                return InteractionResult.SUCCESS;
            });
            
            // Writing the loaded config back creates the file with default values on first start.
            configHolder.save();
            Constants.LOG.info("Almanac Fabric config initialized");
        }
    }
    
    @Override
    public void reloadConfig() {
        if (configHolder != null) {
            // load replaces the holder's config object, so the cached reference has to be fetched
            // again.
            configHolder.load();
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
        // Resolves the "data" folder under the world's root directory.
        return server.getWorldPath(LevelResource.ROOT).resolve("data");
    }
}
