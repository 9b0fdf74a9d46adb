// Stand-in for Brigadier's command nodes and their builders (not the real library): a literal or an
// argument, with its requirement, its command, its suggestions and its children.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

/**
 * One class serves as both node and builder, unlike Brigadier, which separates LiteralCommandNode
 * and ArgumentCommandNode from their argument builders.
 */
public class CommandNode<S> {
    private final String name;
    private final boolean argument;
    private final List<CommandNode<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private BiFunction<CommandContext<S>, SuggestionsBuilder, CompletableFuture<Suggestions>> suggestions;
    public ToIntFunction<CommandContext<S>> command;

    public CommandNode(String name, boolean argument) {
        this.name = name;
        this.argument = argument;
    }

    public CommandNode<S> then(CommandNode<S> child) {
        children.add(child);
        return this;
    }

    public CommandNode<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public CommandNode<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }

    public CommandNode<S> suggests(BiFunction<CommandContext<S>, SuggestionsBuilder, CompletableFuture<Suggestions>> suggestions) {
        this.suggestions = suggestions;
        return this;
    }

    /** The child that takes this word, literals before arguments; an argument keeps the word in the context. */
    public CommandNode<S> find(String token, CommandContext<S> context) {
        for (CommandNode<S> child : children) {
            if (!child.argument && child.name.equals(token) && child.requirement.test(context.getSource())) {
                return child;
            }
        }
        // Any word goes, as a raw String, to the first argument child whose requirement passes.
        // Brigadier instead parses the word with the argument's type and can try several argument
        // children.
        for (CommandNode<S> child : children) {
            if (child.argument && child.requirement.test(context.getSource())) {
                context.arguments.put(child.name, token);
                return child;
            }
        }
        return null;
    }

    public List<String> suggest(CommandContext<S> context, String remaining) {
        List<String> result = new ArrayList<>();
        for (CommandNode<S> child : children) {
            if (!child.requirement.test(context.getSource())) {
                continue;
            }
            if (!child.argument && child.name.toLowerCase().startsWith(remaining.toLowerCase())) {
                result.add(child.name);
            } else if (child.argument && child.suggestions != null) {
                result.addAll(child.suggestions.apply(context, new SuggestionsBuilder(remaining)).join().getList());
            }
        }
        return result;
    }
}
