/*
 * Fabric entry point: registers the Fabric config class with AutoConfig, stored through the
 * Jankson serializer, and then runs the shared initialization in CommonClass.
 */
package com.ixrolio.almanac;

import com.ixrolio.almanac.config.fabric.AlmanacConfigFabric;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.JanksonConfigSerializer;

import net.fabricmc.api.ModInitializer;

public class Almanac implements ModInitializer {
    @Override
    public void onInitialize() {
        AutoConfig.register(AlmanacConfigFabric.class, JanksonConfigSerializer::new);
        CommonClass.init();
    }
}
