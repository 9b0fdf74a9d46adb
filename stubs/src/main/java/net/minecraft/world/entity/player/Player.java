// Stand-in for Minecraft's Player (not the real class): only a type for SlotMixin to compile.
package net.minecraft.world.entity.player;

public class Player {
}
