// Stand-in for Minecraft's Item (not the real class): a kind of item, named by the item registry.
package net.minecraft.world.item;

public class Item {
}
