// Stand-in for Minecraft's InteractionResult (not the real class): what a config save listener returns.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS
}
