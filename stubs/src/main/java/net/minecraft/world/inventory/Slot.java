// Stand-in for Minecraft's Slot (not the real class): only a target for SlotMixin to compile.
package net.minecraft.world.inventory;

public class Slot {
}
