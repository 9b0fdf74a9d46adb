/*
 * Static facade for other code: it queues command registrations in the shared list that
 * CommonClass.registerCommands later runs, and passes directory lookups to the platform service.
 */
package com.ixrolio.almanac;

import com.ixrolio.almanac.platform.Services;
import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Path;
import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;

public class AlmanacAPI {
    public static boolean pickedItems = false;

    /**
     * Only appends to the list; nothing reaches a dispatcher until registerCommands runs over it.
     */
    public static void addCommandRegistration(Consumer<CommandDispatcher<CommandSourceStack>> registration) {
        Constants.COMMAND_REGISTRATIONS.add(registration);
    }

    public static Path getConfigDirectory() {
        return Services.PLATFORM.getConfigDirectory();
    }

    public static Path getWorldDataDirectory(MinecraftServer server) {
        return Services.PLATFORM.getWorldDataDirectory(server);
    }
}
