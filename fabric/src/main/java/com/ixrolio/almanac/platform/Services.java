package com.ixrolio.almanac.platform;

import com.ixrolio.almanac.Constants;
import com.ixrolio.almanac.platform.services.IPlatformHelper;

import java.util.ServiceLoader;

/**
 * Finds the platform implementation that the loader's mod jar names in its META-INF/services file.
 */
public class Services {
    public static final IPlatformHelper PLATFORM = load(IPlatformHelper.class);

    public static <T> T load(Class<T> clazz) {
        T loadedService = ServiceLoader.load(clazz).findFirst()
            .orElseThrow(() -> new NullPointerException("Failed to load service for " + clazz.getName()));
        Constants.LOG.debug("Loaded {} for service {}", loadedService, clazz);
        return loadedService;
    }
}
