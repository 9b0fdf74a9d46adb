/*
 * Checks how ConfigManager.loadConfig handles a missing file and an empty or broken one. In both
 * cases it returns the class defaults and writes them into the file. A missing file is also
 * registered under its name, with its file and class retrievable. Unparsable text is first kept in
 * a backup beside the file.
 */
package com.ixrolio.almanac.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigManagerTest {
    public static class Limits {
        public int maxHomes = 3;
        public List<String> worlds = List.of("overworld");
    }

    @TempDir
    Path dir;

    @Test
    void missingFileGetsDefaultsWrittenAndIsRegistered() throws Exception {
        File file = dir.resolve("limits.json").toFile();

        Limits limits = ConfigManager.loadConfig(file, Limits.class);

        assertEquals(3, limits.maxHomes);
        assertTrue(Files.readString(file.toPath()).contains("\"maxHomes\": 3"));
        assertTrue(ConfigManager.getConfigEntryNames().contains("limits.json"));
        assertEquals(file, ConfigManager.getConfigFile("limits.json"));
        assertEquals(Limits.class, ConfigManager.getConfigClass("limits.json"));
    }

    @Test
    void emptyOrBrokenFileIsBackedUpAndReplacedByDefaults() throws Exception {
        // Each bad input gets its own file name so that each loop pass finds its own backup.
        for (String old : List.of("", "{\"maxHomes\": ")) {
            File file = dir.resolve(old.isEmpty() ? "empty.json" : "broken.json").toFile();
            Files.writeString(file.toPath(), old);

            assertEquals(3, ConfigManager.loadConfig(file, Limits.class).maxHomes);

            try (Stream<Path> files = Files.list(dir)) {
                // The backup's name starts with the file name plus .corrupted., and its text must
                // equal the original contents, even when empty.
                Path backup = files.filter(p -> p.getFileName().toString().startsWith(file.getName() + ".corrupted.")).findFirst().orElseThrow();
                assertEquals(old, Files.readString(backup));
            }
            assertTrue(Files.readString(file.toPath()).contains("\"maxHomes\": 3"));
        }
    }
}
