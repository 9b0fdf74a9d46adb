// Stand-in for Minecraft's Level (not the real class): a world that is not a server world.
package net.minecraft.world.level;

public class Level {
}
