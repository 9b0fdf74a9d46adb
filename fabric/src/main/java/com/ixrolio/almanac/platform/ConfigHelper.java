/*
 * Forwards every config call to the Fabric ConfigHelperImpl, so shared code reaches config through
 * these static methods.
 */
package com.ixrolio.almanac.platform;

import com.ixrolio.almanac.platform.fabric.ConfigHelperImpl;

import java.util.List;

public class ConfigHelper {

    public static List<? extends String> blacklistItems() {
        return ConfigHelperImpl.blacklistItems();
    }

    public static void initConfig() {
        ConfigHelperImpl.initConfig();
    }

    public static void reloadConfig() {
        ConfigHelperImpl.reloadConfig();
    }
}
