// Stand-in for Minecraft's Container (not the real class): only a type for SlotMixin to compile.
package net.minecraft.world;

public interface Container {
}
