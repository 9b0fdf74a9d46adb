package com.ixrolio.almanac.config;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * One registered config file: its live object, its class and its file, with the listeners told of
 * each reload.
 */
public class ConfigEntry<T> {
    public T config;
    public final Class<T> configClass;
    public final File configFile;
    private final List<Consumer<T>> listeners = new CopyOnWriteArrayList<>();

    public ConfigEntry(T config, Class<T> configClass, File configFile) {
        this.config = config;
        this.configClass = configClass;
        this.configFile = configFile;
    }

    public void updateConfig(T newConfig) {
        this.config = newConfig;
    }

    public void addListener(Consumer<T> listener) {
        listeners.add(listener);
    }

    public void notifyListeners(T newConfig) {
        for (Consumer<T> listener : listeners) {
            listener.accept(newConfig);
        }
    }
}
