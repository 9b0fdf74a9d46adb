/*
 * Fabric mod entry point; its initializer runs no setup of its own.
 */
package com.ixrolio.almanac.fabric;

import net.fabricmc.api.ModInitializer;

public final class AlmanacFabric implements ModInitializer {
    @Override
    public void onInitialize() {
    }
}
