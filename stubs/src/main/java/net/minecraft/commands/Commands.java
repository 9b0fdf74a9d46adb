// Stand-in for Minecraft's Commands (not the real class): the node builders that commands are
// registered with. CommandsMixin targets this class.
package net.minecraft.commands;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.tree.CommandNode;

public class Commands {
    public enum CommandSelection {}

    public static CommandNode<CommandSourceStack> literal(String name) {
        return new CommandNode<>(name, false);
    }

    public static CommandNode<CommandSourceStack> argument(String name, StringArgumentType type) {
        return new CommandNode<>(name, true);
    }
}
