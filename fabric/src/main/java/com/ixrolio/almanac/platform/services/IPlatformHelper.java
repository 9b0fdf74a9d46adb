package com.ixrolio.almanac.platform.services;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.MinecraftServer;

/**
 * Platform abstraction layer interface for handling platform-specific operations
 */
public interface IPlatformHelper {

    String getPlatformName();

    boolean isModLoaded(String modId);

    boolean isDevelopmentEnvironment();

    default String getEnvironmentName() {
        return isDevelopmentEnvironment() ? "development" : "production";
    }

    /**
     * Queried on every checkAndFix call, so it should be cheap.
     */
    boolean isNbtFixEnabled();

    /**
     * Callers treat a null or empty list as no blacklist.
     */
    List<? extends String> getBlacklistItems();

    void initConfig();

    void reloadConfig();

    Path getConfigDirectory();

    /**
     * Get the world data directory path for the given server.
     * @param server The server instance.
     * @return The world data directory path.
     */
    Path getWorldDataDirectory(MinecraftServer server);
}
