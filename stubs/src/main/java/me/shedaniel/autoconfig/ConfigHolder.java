// Stand-in for Cloth Config's ConfigHolder (not the real library): the live config object, loaded
// from and saved to its file, with listeners called after each save.
package me.shedaniel.autoconfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

import me.shedaniel.autoconfig.serializer.JanksonConfigSerializer;

import net.minecraft.world.InteractionResult;

public class ConfigHolder<T extends ConfigData> {
    private final JanksonConfigSerializer<T> serializer;
    private final List<BiFunction<ConfigHolder<T>, T, InteractionResult>> saveListeners = new CopyOnWriteArrayList<>();
    private T config;

    ConfigHolder(JanksonConfigSerializer<T> serializer) {
        this.serializer = serializer;
    }

    public T getConfig() {
        return config;
    }

    /** Rereads the file; an unreadable file throws and the current config stays. */
    public void load() {
        T loaded = serializer.deserialize();
        loaded.validatePostLoad();
        config = loaded;
    }

    public void save() {
        serializer.serialize(config);
        for (BiFunction<ConfigHolder<T>, T, InteractionResult> listener : saveListeners) {
            listener.apply(this, config);
        }
    }

    public void registerSaveListener(BiFunction<ConfigHolder<T>, T, InteractionResult> listener) {
        saveListeners.add(listener);
    }
}
