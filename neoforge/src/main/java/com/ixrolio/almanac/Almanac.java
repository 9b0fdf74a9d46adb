/*
 * Loader entry point for the mod id "almanac": its constructor runs the shared setup in
 * CommonClass, then registers the config spec with the mod container.
 */
package com.ixrolio.almanac;

import com.ixrolio.almanac.config.neoforge.AlmanacConfigNeoforge;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod("almanac")
public class Almanac {

    public Almanac(IEventBus modEventBus, ModContainer modContainer) {
        CommonClass.init();

        // The spec is registered as a LOCAL config under this mod's container.
        modContainer.registerConfig(ModConfig.Type.LOCAL, AlmanacConfigNeoforge.COMMON_CONFIG);
    }
}
