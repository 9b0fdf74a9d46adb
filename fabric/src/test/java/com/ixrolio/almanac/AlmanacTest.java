/*
 * Starts the mod entry point and checks the platform config file that startup writes: the NBT fix
 * is off and each default blacklist id is present. It also checks that the service loader chose
 * the Fabric helper, and that its blacklist is the same list ConfigHelper exposes.
 */
package com.ixrolio.almanac;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixrolio.almanac.platform.ConfigHelper;
import com.ixrolio.almanac.platform.FabricPlatformHelper;
import com.ixrolio.almanac.platform.Services;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class AlmanacTest {
    @Test
    void fabricStartWritesDefaultPlatformConfig() throws Exception {
        Path file = Path.of("config", "almanac-nbtFix.json5");
        // Deleting the file first means its text can only come from the defaults written during
        // this startup.
        Files.deleteIfExists(file);

        new Almanac().onInitialize();

        String text = Files.readString(file);
        assertTrue(text.contains("\"enableNbtFix\": false"), text);
        for (String id : List.of("alexscaves:sack_of_sating", "hexerei:*", "spelunkery:*", "minecraft:spyglass", "technicalcores:*")) {
            assertTrue(text.contains("\"" + id + "\""), id);
        }
        assertInstanceOf(FabricPlatformHelper.class, Services.PLATFORM);
        assertSame(Services.PLATFORM.getBlacklistItems(), ConfigHelper.blacklistItems());
    }
}
