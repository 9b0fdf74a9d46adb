// Stand-in for Minecraft's Component (not the real class): literal text, or a translation key
// resolved through the host's language table.
package net.minecraft.network.chat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Component {
    /** Translation key to text, filled by the host. */
    public static final Map<String, String> LANGUAGE = new ConcurrentHashMap<>();

    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    /** A key with no translation shows as the key itself. */
    public String getString() {
        return translatable ? LANGUAGE.getOrDefault(text, text) : text;
    }
}
