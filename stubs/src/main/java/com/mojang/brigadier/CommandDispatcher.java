// Stand-in for Brigadier's CommandDispatcher (not the real library): holds the registered command
// trees, runs a typed line and lists completions for a partial one.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommandDispatcher<S> {
    private static final Pattern TOKEN = Pattern.compile("\"([^\"]*)\"|\\S+");
    private final CommandNode<S> root = new CommandNode<>("", false);

    public void register(CommandNode<S> command) {
        root.then(command);
    }

    /**
     * Runs a line of words and "quoted strings". A node whose requirement the source fails is
     * treated as absent.
     */
    public int execute(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        CommandNode<S> node = root;
        for (String token : tokens(input)) {
            CommandNode<S> next = node.find(token, context);
            if (next == null) {
                throw new IllegalArgumentException(node == root ? "Unknown command: " + token : "Incorrect argument for command: " + token);
            }
            node = next;
        }
        if (node.command == null) {
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        return node.command.applyAsInt(context);
    }

    /** Completions for the last, partial word of the line. */
    public Suggestions getCompletionSuggestions(String input, S source) {
        int start = input.lastIndexOf(' ') + 1;
        CommandContext<S> context = new CommandContext<>(source);
        CommandNode<S> node = root;
        for (String token : tokens(input.substring(0, start))) {
            node = node.find(token, context);
            if (node == null) {
                return new Suggestions(List.of());
            }
        }
        return new Suggestions(node.suggest(context, input.substring(start)));
    }

    private static List<String> tokens(String input) {
        List<String> tokens = new ArrayList<>();
        Matcher matcher = TOKEN.matcher(input);
        while (matcher.find()) {
            tokens.add(matcher.group(1) != null ? matcher.group(1) : matcher.group());
        }
        return tokens;
    }
}
