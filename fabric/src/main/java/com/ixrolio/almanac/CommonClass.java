/*
 * Shared start-up and command wiring: init sets up the platform config and queues the reload
 * command, and registerCommands applies every queued registration to a dispatcher.
 */
package com.ixrolio.almanac;

import com.ixrolio.almanac.command.ReloadCommand;
import com.ixrolio.almanac.platform.Services;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;

public class CommonClass {
    public static void init() {
        Services.PLATFORM.initConfig();
        AlmanacAPI.addCommandRegistration(ReloadCommand::register);
        Constants.LOG.info("Almanac initialized");
    }

    public static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Registrations are applied in the order they were added.
        for (var registration : Constants.COMMAND_REGISTRATIONS) {
            registration.accept(dispatcher);
        }
    }
}
