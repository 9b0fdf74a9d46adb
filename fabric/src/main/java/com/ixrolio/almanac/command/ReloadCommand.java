/*
 * Adds the admin-only /almanac reload command. With no argument it lists the reloadable configs.
 * With a name it reloads either the platform config, through the platform service, or a config
 * registered in ConfigManager, and reports the result to the sender. Tab completion offers the
 * same names.
 */
package com.ixrolio.almanac.command;

import com.ixrolio.almanac.Constants;
import com.ixrolio.almanac.config.ConfigManager;
import com.ixrolio.almanac.platform.Services;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.Permissions;

public class ReloadCommand {
    /**
     * Reserved name checked before the registry, so it always goes to the platform service.
     */
    private static final String PLATFORM_CONFIG = "almanac-platform";
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.literal("almanac")
                .requires(source -> source.permissions().hasPermission(Permissions.COMMANDS_ADMIN))
                .then(Commands.literal("reload")
                    .then(Commands.argument("config", StringArgumentType.string())
                        .suggests(ReloadCommand::suggestConfigs)
                        .executes(ReloadCommand::reloadConfig))
                    .executes(ReloadCommand::listConfigs))
        );
    }

    private static CompletableFuture<Suggestions> suggestConfigs(
            CommandContext<CommandSourceStack> context,
            SuggestionsBuilder builder) {
        // Matching is by case-insensitive prefix: typing ALM suggests almanac-platform, and an
        // empty remainder suggests every name.
        String remaining = builder.getRemaining().toLowerCase();
        
        if (PLATFORM_CONFIG.toLowerCase().startsWith(remaining)) {
            builder.suggest(PLATFORM_CONFIG);
        }
        
        // Registry keys are config file names including their extension, so that is the form users
        // type.
        ConfigManager.getConfigEntryNames().stream()
            .filter(config -> config.toLowerCase().startsWith(remaining))
            .forEach(builder::suggest);
        
        return builder.buildFuture();
    }

    /**
     * Sends one line per config, and false keeps these lines from being broadcast to other
     * operators. Always returns 1.
     */
    private static int listConfigs(CommandContext<CommandSourceStack> context) {
        context.getSource().sendSuccess(() -> 
            Component.literal("Available configs:"), false);
        
        context.getSource().sendSuccess(() -> 
            Component.literal("- " + PLATFORM_CONFIG + " (item blacklist & NBT toggle)"), false);
        
        ConfigManager.getConfigEntryNames().forEach(configName -> 
            context.getSource().sendSuccess(() -> 
                Component.literal("- " + configName), false)
        );
        return 1;
    }

    private static int reloadConfig(CommandContext<CommandSourceStack> context) {
        // Unlike the suggestions, the name must match exactly, including case. almanac-platform is
        // tested first, so it never reaches ConfigManager.
        String configName = StringArgumentType.getString(context, "config");
        
        if (PLATFORM_CONFIG.equals(configName)) {
            try {
                Services.PLATFORM.reloadConfig();
                // true also broadcasts the success message to other operators.
                context.getSource().sendSuccess(() -> 
                    Component.literal("Reloaded platform config (item blacklist cache cleared)"), true);
                return 1;
            } catch (Exception e) {
                Constants.LOG.error("Error reloading platform config", e);
                context.getSource().sendFailure(
                    Component.literal("Error reloading platform config. Check the server logs for details."));
                return 0;
            }
        }
        
        // An unknown name, a reload that yields no config, or any exception that escapes the reload
        // is reported as a failure with result 0. Details go only to the server log.
        try {
            if (!ConfigManager.reloadConfig(configName)) {
                context.getSource().sendFailure(
                    Component.literal("Error reloading config: " + configName + ". Check the server logs for details."));
                return 0;
            }
            // Reaching here means reloadConfig got a new object, updated the entry and notified
            // its listeners.
            context.getSource().sendSuccess(() -> 
                Component.literal("Reloaded and repopulated config: " + configName), true);
            return 1;
        } catch (Exception e) {
            Constants.LOG.error("Error reloading config: {}", configName, e);
            context.getSource().sendFailure(
                Component.literal("Error reloading config: " + configName + ". Check the server logs for details."));
            return 0;
        }
    }
}
