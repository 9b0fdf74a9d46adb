// Stand-in for Minecraft's ValueOutput (not the real class): save data being written.
package net.minecraft.world.level.storage;

public interface ValueOutput {
    void putByte(String key, byte value);
}
