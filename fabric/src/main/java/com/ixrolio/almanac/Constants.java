/*
 * Shared static state: the logger, a pretty-printing Gson used to read and write config JSON, the
 * queue of command registrations, the registry of loaded configs and the backup timestamp format.
 */
package com.ixrolio.almanac;

import com.ixrolio.almanac.config.ConfigEntry;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.brigadier.CommandDispatcher;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {
    public static final String MOD_ID = "almanac";
    public static final String MOD_NAME = "Almanac";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    public static final List<Consumer<CommandDispatcher<CommandSourceStack>>> COMMAND_REGISTRATIONS = new ArrayList<>();
    /**
     * Keyed by bare file name, so two config files with the same name in different folders share
     * one entry, and the later load replaces the earlier one.
     */
    public static final Map<String, ConfigEntry<?>> CONFIG_ENTRIES = new ConcurrentHashMap<>();
    public static final SimpleDateFormat BACKUP_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
}
