// Stand-in for Minecraft's CompoundTag (not the real class): named values, usable as save data.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Implements ValueInput and ValueOutput itself, unlike Minecraft, where tag-backed adapters wrap a
 * CompoundTag.
 */
public class CompoundTag implements ValueInput, ValueOutput {
    private final Map<String, Object> values = new HashMap<>();

    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public void putByte(String key, byte value) {
        values.put(key, value);
    }

    @Override
    public byte getByteOr(String key, byte fallback) {
        return values.get(key) instanceof Byte value ? value : fallback;
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.values.putAll(values);
        return copy;
    }
}
