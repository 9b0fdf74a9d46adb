// Stand-in for the Fabric loader's ModInitializer (not the real class): a "main" entry point.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
