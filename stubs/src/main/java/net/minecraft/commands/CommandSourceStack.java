// Stand-in for Minecraft's CommandSourceStack (not the real class): who runs a command, with a
// permission level, and where the feedback goes.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.PermissionSet;

public class CommandSourceStack {
    private final PermissionSet permissions;
    private final Consumer<String> output;

    /** The console has level 4; a plain player has 0. */
    public CommandSourceStack(int permissionLevel, Consumer<String> output) {
        this.permissions = new PermissionSet(permissionLevel);
        this.output = output;
    }

    public PermissionSet permissions() {
        return permissions;
    }

    /** This source sees the message; there are no other admins here to broadcast to. */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        output.accept(message.get().getString());
    }

    public void sendFailure(Component message) {
        output.accept(message.getString());
    }
}
