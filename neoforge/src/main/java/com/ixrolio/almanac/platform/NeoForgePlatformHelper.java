/*
 * Answers the shared platform questions on NeoForge by delegating to ModList, FMLEnvironment,
 * FMLPaths and the server's world path. Both config getters read AlmanacConfigNeoforge's spec
 * values on each call, so this class keeps no state of its own. reloadConfig only drops the
 * verdicts ItemNBTUtil cached.
 */
package com.ixrolio.almanac.platform;

import com.ixrolio.almanac.Constants;
import com.ixrolio.almanac.config.neoforge.AlmanacConfigNeoforge;
import com.ixrolio.almanac.platform.services.IPlatformHelper;
import com.ixrolio.almanac.util.ItemNBTUtil;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;

public class NeoForgePlatformHelper implements IPlatformHelper {

    @Override
    public String getPlatformName() {
        return "NeoForge";
    }

    @Override
    public boolean isModLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        // production is true in a packaged game, so this is true only outside one.
        return !FMLEnvironment.production;
    }

    @Override
    public boolean isNbtFixEnabled() {
        // This is false until the config turns the fix on, since the spec's default is false.
        return AlmanacConfigNeoforge.ENABLE_NBT_FIX.get();
    }

    @Override
    public List<? extends String> getBlacklistItems() {
        return AlmanacConfigNeoforge.BLACKLIST_ITEMS.get();
    }

    @Override
    public void initConfig() {
        // The config is the spec that Almanac registers with its mod container; NeoForge loads it.
    }

    @Override
    public void reloadConfig() {
        // NeoForge keeps the spec's values current; verdicts cached from older values are dropped.
        ItemNBTUtil.resetCache();
        Constants.LOG.info("Almanac NeoForge config manually reloaded");
    }

    @Override
    public Path getConfigDirectory() {
        return FMLPaths.CONFIGDIR.get();
    }

    @Override
    public Path getWorldDataDirectory(MinecraftServer server) {
        // For example, a world folder saves/New World gives saves/New World/data.
        return server.getWorldPath(LevelResource.ROOT).resolve("data");
    }
}
