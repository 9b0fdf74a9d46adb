package com.ixrolio.almanac.platform.services;

import java.nio.file.Path;
import java.util.List;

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
}
