// Stand-in for Brigadier: the command tree; parses and runs space-separated input.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.*;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true, null, new LinkedHashMap<>());

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        var node = command.build();
        // A second registration under the same name replaces the node here, where Brigadier merges
        // it into the existing one.
        root.children().put(node.name(), node);
        return node;
    }

    public CommandNode<S> getRoot() { return root; }

    public int execute(String input, S source) throws CommandSyntaxException {
        var arguments = new HashMap<String, Object>();
        // Input is split on single spaces, so each argument takes exactly one word, unlike
        // Brigadier's reader-based parsing.
        var node = walk(input.split(" ", -1), source, arguments);
        if (node.command() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command().run(new CommandContext<>(source, arguments));
    }

    /** Follows the words down the tree; a literal wins over an argument, as in Brigadier. */
    private CommandNode<S> walk(String[] words, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        var node = root;
        for (var word : words) {
            CommandNode<S> next = null;
            for (var child : node.children().values()) {
                if (!child.requirement().test(source)) continue;
                if (child.type() == null && child.name().equals(word)) {
                    next = child;
                    break;
                }
                try {
                    if (child.type() != null && next == null) {
                        arguments.put(child.name(), child.type().parse(word));
                        next = child;
                    }
                } catch (CommandSyntaxException e) {
                    // Another child may still take the word.
                }
            }
            if (next == null) throw new CommandSyntaxException("Unknown or incomplete command: " + String.join(" ", words));
            node = next;
        }
        return node;
    }
}
