// Stand-in for Cloth Config's JanksonConfigSerializer (not the real library): reads and writes
// config/<name>.json5 through the real Jankson, with each field's @Comment above it. Gson binds what
// Jankson parsed, since Jankson's binder edits default lists in place and fails on fixed-size ones.
package me.shedaniel.autoconfig.serializer;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonObject;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.cloth.clothconfig.shadowed.blue.endless.jankson.Comment;

import net.fabricmc.loader.api.FabricLoader;

public class JanksonConfigSerializer<T> {
    private static final Jankson JANKSON = Jankson.builder().build();
    private static final Gson GSON = new Gson();
    private final Path file;
    private final Class<T> configClass;

    public JanksonConfigSerializer(Config definition, Class<T> configClass) {
        this.file = FabricLoader.getInstance().getConfigDir().resolve(definition.name() + ".json5");
        this.configClass = configClass;
    }

    public void serialize(T config) {
        try {
            JsonObject json = (JsonObject) JANKSON.toJson(config);
            addComments(config, json);
            Files.createDirectories(file.getParent());
            Files.writeString(file, json.toJson(true, true));
        } catch (Exception e) {
            throw new IllegalStateException("Could not write " + file, e);
        }
    }

    /** A missing file gives the defaults; an unreadable one throws. */
    public T deserialize() {
        try {
            if (!Files.exists(file)) {
                return configClass.getDeclaredConstructor().newInstance();
            }
            return GSON.fromJson(JANKSON.load(file.toFile()).toJson(false, false), configClass);
        } catch (Exception e) {
            throw new IllegalStateException("Could not read " + file, e);
        }
    }

    private static void addComments(Object pojo, JsonObject json) throws IllegalAccessException {
        for (Field field : pojo.getClass().getFields()) {
            Comment comment = field.getAnnotation(Comment.class);
            if (comment != null) {
                json.setComment(field.getName(), comment.value());
            }
            if (json.get(field.getName()) instanceof JsonObject child) {
                addComments(field.get(pojo), child);
            }
        }
    }
}
