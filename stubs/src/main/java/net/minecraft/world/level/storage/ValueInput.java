// Stand-in for Minecraft's ValueInput (not the real class): save data being read.
package net.minecraft.world.level.storage;

public interface ValueInput {
    byte getByteOr(String key, byte fallback);
}
