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
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.CommandSourceStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;

public class Main {
    public static void main(String[] args) throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        URL fabric = loader.getResource("fabric.mod.json");
        if (fabric != null) {
            startFabric(fabric);
        } else {
            startNeoForge(loader, loader.getResource("META-INF/neoforge.mods.toml"));
        }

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

    /**
     * Marks the mod of neoforge.mods.toml loaded, then constructs the class of its jar that carries
     * that mod's @Mod, given a mod bus and a ModContainer.
     */
    private static void startNeoForge(ClassLoader loader, URL descriptor) throws Exception {
        JarURLConnection connection = (JarURLConnection) descriptor.openConnection();
        connection.setUseCaches(false);
        try (JarFile jar = connection.getJarFile()) {
            Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(jar.getInputStream(connection.getJarEntry()).readAllBytes(), StandardCharsets.UTF_8));
            modId.find();
            ModList.get().mods.add(modId.group(1));
            for (JarEntry entry : Collections.list(jar.entries())) {
                String name = entry.getName();
                if (name.endsWith(".class")) {
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modId.group(1))) {
                        type.getConstructor(IEventBus.class, ModContainer.class).newInstance(BusBuilder.builder().build(), new ModContainer());
                    }
                }
            }
        }
    }
}
