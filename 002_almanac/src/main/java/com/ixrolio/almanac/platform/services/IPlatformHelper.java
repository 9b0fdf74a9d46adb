package com.ixrolio.almanac.platform.services;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.MinecraftServer;

/**
 * Loader-specific services behind one interface; FabricPlatformHelper is the Fabric
 * implementation.
 */
public interface IPlatformHelper {

    /**
     * Gets the name of the current platform
     * @return The name of the current platform.
     */
    String getPlatformName();

    /**
     * Checks if a mod with the given id is loaded.
     * @param modId The mod to check if it is loaded.
     * @return True if the mod is loaded, false otherwise.
     */
    boolean isModLoaded(String modId);

    /**
     * Check if the game is currently in a development environment.
     * @return True if in a development environment, false otherwise.
     */
    boolean isDevelopmentEnvironment();

    /**
     * Get the name of the environment type as a string.
     * @return The name of the environment type.
     */
    default String getEnvironmentName() {
        // Derived only from isDevelopmentEnvironment, so implementations do not override it.
        return isDevelopmentEnvironment() ? "development" : "production";
    }

    /**
     * Check if NBT auto-fix is enabled.
     * @return True if NBT fix is enabled, false otherwise.
     */
    boolean isNbtFixEnabled();

    /**
     * Get the list of blacklisted items from config.
     * @return List of item IDs that should be blacklisted.
     */
    List<? extends String> getBlacklistItems();

    /**
     * Initialize the config system.
     */
    void initConfig();

    /**
     * Reload the config from disk.
     */
    void reloadConfig();

    /**
     * Get the config directory path.
     * @return The config directory path.
     */
    Path getConfigDirectory();

    /**
     * Get the world data directory path for the given server.
     * @param server The server instance.
     * @return The world data directory path.
     */
    Path getWorldDataDirectory(MinecraftServer server);
}
