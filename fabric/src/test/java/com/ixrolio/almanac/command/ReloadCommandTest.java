/*
 * Drives the almanac reload command through one shared dispatcher. It is exercised against the
 * platform config file and against a JSON config registered through ConfigManager. The tests cover
 * listing, reloading each kind, failure on unreadable or unknown names, the permission check, and
 * suggestions. Messages sent to the console source are collected in OUTPUT, which run clears
 * before each command, so every assertion sees only that command's lines.
 */
package com.ixrolio.almanac.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixrolio.almanac.Almanac;
import com.ixrolio.almanac.CommonClass;
import com.ixrolio.almanac.config.ConfigManager;
import com.ixrolio.almanac.platform.Services;
import com.ixrolio.almanac.util.ItemNBTUtil;
import com.mojang.brigadier.CommandDispatcher;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReloadCommandTest {
    public static class Sample {
        public String greeting = "hello";
    }

    private static final Path PLATFORM_FILE = Path.of("config", "almanac-nbtFix.json5");
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    private static final List<String> OUTPUT = new ArrayList<>();
    /**
     * Level 4 lets this source run the command; nonAdminCannotRunIt uses a level 0 source for
     * contrast.
     */
    private static final CommandSourceStack CONSOLE = new CommandSourceStack(4, OUTPUT::add);
    @TempDir
    static Path dir;
    static File sampleFile;

    @BeforeAll
    static void start() throws Exception {
        // Order matters here: the file is deleted so startup writes defaults, commands are
        // registered after initialisation, and sample.json is loaded so it becomes a reloadable
        // entry.
        Files.deleteIfExists(PLATFORM_FILE);
        new Almanac().onInitialize();
        CommonClass.registerCommands(DISPATCHER);
        sampleFile = dir.resolve("sample.json").toFile();
        ConfigManager.loadConfig(sampleFile, Sample.class);
    }

    private static int run(String line) {
        OUTPUT.clear();
        return DISPATCHER.execute(line, CONSOLE);
    }

    @Test
    void listShowsPlatformAndRegisteredConfigs() {
        // With no name argument the command lists the available configs and returns 1.
        assertEquals(1, run("almanac reload"));
        assertEquals("Available configs:", OUTPUT.get(0));
        assertTrue(OUTPUT.contains("- almanac-platform (item blacklist & NBT toggle)"), OUTPUT.toString());
        assertTrue(OUTPUT.contains("- sample.json"), OUTPUT.toString());
    }

    @Test
    void platformReloadReadsEditedFileAndClearsCachedVerdicts() throws Exception {
        Item bag = BuiltInRegistries.ITEM.register(new Identifier("test", "bag"), new Item());
        // The fix is on and the blacklist is empty, so the bag is eligible and its empty
        // custom-data tag is removed.
        Files.writeString(PLATFORM_FILE, "{ items: { enableNbtFix: true, blacklistItems: [] } }");
        assertEquals(1, run("almanac reload almanac-platform"));
        assertTrue(Services.PLATFORM.isNbtFixEnabled());
        assertTrue(ItemNBTUtil.checkAndFix(emptyDataStack(bag)));

        // The reload must clear cached verdicts. Otherwise the bag, already cached as eligible,
        // would still be stripped, and this stack would lose its component.
        Files.writeString(PLATFORM_FILE, "{ items: { enableNbtFix: true, blacklistItems: [\"test:*\"] } }");
        assertEquals(1, run("almanac reload almanac-platform"));
        ItemStack stack = emptyDataStack(bag);
        assertFalse(ItemNBTUtil.checkAndFix(stack));
        assertNotNull(stack.get(DataComponents.CUSTOM_DATA));
    }

    @Test
    void unreadablePlatformFileGivesFailure() throws Exception {
        // The truncated text cannot be parsed, so the command returns 0 and prints a single error
        // line.
        Files.writeString(PLATFORM_FILE, "{ items: { enableNbtFix: tr");
        assertEquals(0, run("almanac reload almanac-platform"));
        assertEquals(List.of("Error reloading platform config. Check the server logs for details."), OUTPUT);
    }

    @Test
    void registeredConfigReloadCallsItsListener() throws Exception {
        List<Sample> seen = new ArrayList<>();
        // The listener receives the object built by the reload, so seen holds the greeting read
        // from the rewritten file.
        ConfigManager.<Sample>addConfigChangeListener(sampleFile, seen::add);
        Files.writeString(sampleFile.toPath(), "{\"greeting\": \"hi\"}");

        assertEquals(1, run("almanac reload sample.json"));
        assertEquals(List.of("Reloaded and repopulated config: sample.json"), OUTPUT);
        assertEquals("hi", seen.get(0).greeting);
    }

    @Test
    void unknownConfigGivesFailure() {
        assertEquals(0, run("almanac reload nosuch.json"));
        assertEquals(List.of("Error reloading config: nosuch.json. Check the server logs for details."), OUTPUT);
    }

    @Test
    void nonAdminCannotRunIt() {
        CommandSourceStack player = new CommandSourceStack(0, OUTPUT::add);
        // A level 0 source is refused with an IllegalArgumentException rather than a 0 result.
        assertThrows(IllegalArgumentException.class, () -> DISPATCHER.execute("almanac reload", player));
    }

    @Test
    void suggestionsMatchPrefixInAnyCase() {
        // The prefixes differ in case from the names, yet each still suggests its matching name.
        assertEquals(List.of("almanac-platform"), DISPATCHER.getCompletionSuggestions("almanac reload AL", CONSOLE).getList());
        assertEquals(List.of("sample.json"), DISPATCHER.getCompletionSuggestions("almanac reload SaM", CONSOLE).getList());
    }

    /**
     * This is the case checkAndFix removes: a one-item stack whose custom-data component holds an
     * empty compound tag.
     */
    private static ItemStack emptyDataStack(Item item) {
        ItemStack stack = new ItemStack(item, 1);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(new CompoundTag()));
        return stack;
    }
}
