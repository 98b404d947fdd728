// Stand-in for Brigadier: the command tree; parses and runs space-separated input.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.CommandNode;

import java.util.*;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        var node = command.build();
        root.addChild(node);
        return node;
    }

    public CommandNode<S> getRoot() { return root; }

    public int execute(String input, S source) throws CommandSyntaxException {
        var arguments = new HashMap<String, Object>();
        var node = walk(input.split(" ", -1), source, arguments);
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** Completions of the last word of input: what the visible children of the node before it accept. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        var words = input.split(" ", -1);
        var arguments = new HashMap<String, Object>();
        var node = walk(Arrays.copyOf(words, words.length - 1), source, arguments);
        var last = words[words.length - 1];
        var found = new ArrayList<String>();
        for (var child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            if (child.getType() == null) {
                if (child.getName().startsWith(last)) found.add(child.getName());
            } else if (child.getCustomSuggestions() != null) {
                var context = new CommandContext<>(source, arguments);
                found.addAll(child.getCustomSuggestions().getSuggestions(context, new SuggestionsBuilder(last)).join().getList());
            }
        }
        return CompletableFuture.completedFuture(new Suggestions(found));
    }

    /** Follows the words down the tree; a literal wins over an argument, as in Brigadier. */
    private CommandNode<S> walk(String[] words, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        var node = root;
        for (var word : words) {
            CommandNode<S> next = null;
            for (var child : node.getChildren()) {
                if (!child.canUse(source)) continue;
                if (child.getType() == null && child.getName().equals(word)) {
                    next = child;
                    break;
                }
                if (child.getType() != null && next == null) {
                    try {
                        arguments.put(child.getName(), child.getType().parse(word));
                        next = child;
                    } catch (CommandSyntaxException e) {
                        // Another child may still take the word.
                    }
                }
            }
            if (next == null) throw new CommandSyntaxException("Unknown or incomplete command: " + String.join(" ", words));
            node = next;
        }
        return node;
    }
}
