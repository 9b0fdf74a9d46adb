/*
 * Loads, saves and reloads JSON config objects with Gson and keeps a registry of them in
 * Constants.CONFIG_ENTRIES keyed by file name. loadConfig reads a file and registers the result.
 * reloadConfig later rereads the same file through loadConfigFromFile and pushes the new object to
 * the entry's listeners. A missing, empty or unparsable file is replaced by a default instance
 * built from the class's no-argument constructor, and broken files are first copied aside.
 * Failures are logged rather than thrown, so callers see null or false instead.
 */
package com.ixrolio.almanac.config;

import com.ixrolio.almanac.Constants;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Date;
import java.util.Set;
import java.util.function.Consumer;

public class ConfigManager {
    
    /**
     * Registers a fresh ConfigEntry each time, so loading the same file name again replaces the
     * entry and drops any listeners added to the old one. A null result leaves the registry
     * unchanged.
     */
    public static <T> T loadConfig(File configFile, Class<T> configClass) {
        T config = loadConfigFromFile(configFile, configClass);
        if (config != null) {
            Constants.CONFIG_ENTRIES.put(configFile.getName(), new ConfigEntry<>(config, configClass, configFile));
        }
        return config;
    }
    
    public static <T> T loadConfigFromFile(File configFile, Class<T> configClass) {
        if (!configFile.exists()) {
            Constants.LOG.info("Config file {} does not exist, creating default", configFile.getName());
            T defaultConfig = createDefaultConfig(configClass);
            if (defaultConfig != null) {
                // If the class cannot be built, nothing is written and null is returned.
                saveConfig(configFile, defaultConfig);
            }
            return defaultConfig;
        }
        
        try (FileReader reader = new FileReader(configFile)) {
            T config = Constants.GSON.fromJson(reader, configClass);
            // Gson returns null for an empty file rather than throwing, so that case is handled
            // like a syntax error.
            if (config == null) {
                Constants.LOG.error("Config file {} is empty or invalid, backing up and loading defaults", configFile.getName());
                backupCorruptedConfig(configFile);
                return createAndSaveDefaultConfig(configFile, configClass);
            }
            Constants.LOG.debug("Successfully loaded config from {}", configFile.getName());
            return config;
        } catch (JsonSyntaxException e) {
            Constants.LOG.error("Config file {} is corrupted (invalid JSON syntax), backing up and loading defaults", configFile.getName());
            Constants.LOG.error("JSON parse error: {}", e.getMessage());
            backupCorruptedConfig(configFile);
            return createAndSaveDefaultConfig(configFile, configClass);
        } catch (IOException e) {
            Constants.LOG.error("Failed to read config file {}, loading defaults", configFile.getName(), e);
            // Unlike the other failures, the file is left untouched here: there is no backup and
            // no save, so the default exists only in memory.
            return createDefaultConfig(configClass);
        } catch (Exception e) {
            Constants.LOG.error("Unexpected error loading config file {}, backing up and loading defaults", configFile.getName(), e);
            backupCorruptedConfig(configFile);
            return createAndSaveDefaultConfig(configFile, configClass);
        }
    }
    
    private static <T> T createAndSaveDefaultConfig(File configFile, Class<T> configClass) {
        T defaultConfig = createDefaultConfig(configClass);
        if (defaultConfig != null) {
            saveConfig(configFile, defaultConfig);
            Constants.LOG.info("Created new default config file: {}", configFile.getName());
        }
        return defaultConfig;
    }
    
    private static void backupCorruptedConfig(File configFile) {
        try {
            String timestamp = Constants.BACKUP_DATE_FORMAT.format(new Date());
            // For settings.json the copy becomes settings.json.corrupted. followed by the
            // timestamp, in the same folder. Two backups made in the same second overwrite each
            // other.
            String backupName = configFile.getName() + ".corrupted." + timestamp;
            File backupFile = new File(configFile.getParent(), backupName);
            
            Files.copy(configFile.toPath(), backupFile.toPath(), 
                StandardCopyOption.REPLACE_EXISTING);
            
            Constants.LOG.warn("Backed up corrupted config to: {}", backupFile.getName());
            
            // Deleting clears the way for the fresh default. If the copy throws, this step is
            // skipped and the caller's later save overwrites the original file without a backup.
            if (!configFile.delete()) {
                Constants.LOG.warn("Could not delete corrupted config file, new config may not save properly");
            }
        } catch (IOException e) {
            Constants.LOG.error("Failed to backup corrupted config file {}", configFile.getName(), e);
        }
    }
    
    private static <T> T createDefaultConfig(Class<T> configClass) {
        try {
            // Needs a no-argument constructor. A missing, inaccessible or throwing constructor
            // yields null.
            return configClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            Constants.LOG.error("Failed to create default config for {}", configClass.getSimpleName(), e);
            return null;
        }
    }
    
    public static void saveConfig(File configFile, Object config) {
        if (config == null) {
            Constants.LOG.warn("Attempted to save null config to {}", configFile.getName());
            return;
        }
        
        File parentDir = configFile.getParentFile();
        // Missing folders are created first. If that fails, the save is skipped and only logged.
        if (parentDir != null && !parentDir.exists()) {
            if (!parentDir.mkdirs()) {
                Constants.LOG.error("Failed to create config directory: {}", parentDir.getPath());
                return;
            }
        }
        
        try (FileWriter writer = new FileWriter(configFile)) {
            // Errors are logged, not thrown, so callers cannot tell whether the save happened.
            Constants.GSON.toJson(config, writer);
            Constants.LOG.debug("Successfully saved config to {}", configFile.getName());
        } catch (IOException e) {
            Constants.LOG.error("Failed to save config to {}", configFile.getName(), e);
        }
    }
    
    /**
     * Returns false for an unknown name, which is only logged. A corrupt file reloads as defaults,
     * which then become the live config. On null the old config is kept and false is returned.
     */
    public static <T> boolean reloadConfig(String configName) {
        @SuppressWarnings("unchecked")
        ConfigEntry<T> configEntry = (ConfigEntry<T>) Constants.CONFIG_ENTRIES.get(configName);
        if (configEntry == null) {
            Constants.LOG.warn("Config not found: {}", configName);
            return false;
        }
        
        Constants.LOG.info("Reloading config: {}", configName);
        // Reads through loadConfigFromFile rather than loadConfig, so the existing entry and its
        // listeners are kept instead of replaced.
        T newConfig = loadConfigFromFile(configEntry.configFile, configEntry.configClass);
        
        if (newConfig != null) {
            // Listeners are notified only after updateConfig, and only when a new object was
            // obtained.
            configEntry.updateConfig(newConfig);
            configEntry.notifyListeners(newConfig);
            Constants.LOG.info("Successfully reloaded config: {}", configName);
        } else {
            Constants.LOG.error("Failed to reload config: {}, keeping old configuration", configName);
        }
        return newConfig != null;
    }
    
    /**
     * Attaches only if the file was already registered through loadConfig under its file name.
     * Otherwise the listener is dropped without a log.
     */
    public static <T> void addConfigChangeListener(File configFile, Consumer<T> listener) {
        @SuppressWarnings("unchecked")
        ConfigEntry<T> entry = (ConfigEntry<T>) Constants.CONFIG_ENTRIES.get(configFile.getName());
        if (entry != null) {
            entry.addListener(listener);
        }
    }
    
    public static Set<String> getConfigEntryNames() {
        // Returns the live key view of the concurrent map, so it reflects later loads and can be
        // iterated while entries change without ConcurrentModificationException.
        return Constants.CONFIG_ENTRIES.keySet();
    }
    
    /**
     * Both lookups return null for an unknown name.
     */
    public static File getConfigFile(String configName) {
        ConfigEntry<?> entry = Constants.CONFIG_ENTRIES.get(configName);
        return entry != null ? entry.configFile : null;
    }
    
    public static Class<?> getConfigClass(String configName) {
        ConfigEntry<?> entry = Constants.CONFIG_ENTRIES.get(configName);
        return entry != null ? entry.configClass : null;
    }
}
