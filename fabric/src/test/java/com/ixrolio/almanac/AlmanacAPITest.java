/*
 * Checks two things about AlmanacAPI. Queued command registrations must run in insertion order on
 * the dispatcher handed to CommonClass.registerCommands. The directory helpers must return the
 * Fabric loader's config folder and a data folder under the server's world path.
 */
package com.ixrolio.almanac;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class AlmanacAPITest {
    @Test
    void registrationsRunInOrderOnTheServersDispatcher() {
        List<String> order = new ArrayList<>();
        AlmanacAPI.addCommandRegistration(dispatcher -> {
            order.add("first");
            // The registered command returns 3, so the execute call below proves this consumer ran
            // on this exact dispatcher.
            dispatcher.register(Commands.literal("homes").then(Commands.literal("count").executes(context -> 3)));
        });
        AlmanacAPI.addCommandRegistration(dispatcher -> order.add("second"));

        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        CommonClass.registerCommands(dispatcher);

        assertEquals(List.of("first", "second"), order);
        assertEquals(3, dispatcher.execute("homes count", new CommandSourceStack(0, line -> { })));
    }

    @Test
    void directories() {
        assertEquals(FabricLoader.getInstance().getConfigDir(), AlmanacAPI.getConfigDirectory());
        // The world root saves/world1 resolves to saves/world1/data.
        assertEquals(Path.of("saves", "world1", "data"), AlmanacAPI.getWorldDataDirectory(new MinecraftServer(Path.of("saves", "world1"))));
    }
}
