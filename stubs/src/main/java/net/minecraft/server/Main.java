// Stand-in for the game's dedicated server (not the real one, only the host's part): loads the mod
// on the classpath as its loader would, builds the command dispatcher, then runs each line typed on
// standard input as a console command and prints the feedback; a line ending in a Tab prints its
// completions.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.CommandSourceStack;

public class Main {
    public static void main(String[] args) throws Exception {
        startFabric(Main.class.getClassLoader().getResource("fabric.mod.json"));

        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        // What the mod's CommandsMixin injects at the end of the Commands constructor.
        Class.forName("com.ixrolio.almanac.CommonClass").getMethod("registerCommands", CommandDispatcher.class).invoke(null, dispatcher);

        CommandSourceStack console = new CommandSourceStack(4, System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (line.endsWith("\t")) {
                    System.out.println(String.join(" ", dispatcher.getCompletionSuggestions(line.substring(0, line.length() - 1), console).getList()));
                } else if (!line.isBlank()) {
                    dispatcher.execute(line.strip(), console);
                }
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        }
    }

    /** Marks the mod loaded, then runs the "main" entry points of its fabric.mod.json. */
    private static void startFabric(URL descriptor) throws Exception {
        JsonObject mod;
        try (var reader = new InputStreamReader(descriptor.openStream(), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        FabricLoader.getInstance().mods.add(mod.get("id").getAsString());
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
        }
    }
}
