// Stand-in for Minecraft's Permissions (not the real class): the level a permission needs.
package net.minecraft.server.permissions;

public class Permissions {
    public static final int COMMANDS_ADMIN = 3;
}
