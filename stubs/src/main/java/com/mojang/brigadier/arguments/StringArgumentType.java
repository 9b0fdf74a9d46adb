// Stand-in for Brigadier's StringArgumentType (not the real library): one word or a "quoted string".
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {
    private static final StringArgumentType STRING = new StringArgumentType();

    public static StringArgumentType string() {
        return STRING;
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }
}
