// Stand-in for Brigadier: a node of the command tree; a literal has no type.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.*;
import java.util.function.Predicate;

public record CommandNode<S>(String name, ArgumentType<?> type, Command<S> command, Predicate<S> requirement,
                             SuggestionProvider<S> suggestions, Map<String, CommandNode<S>> children) {

    public CommandNode<S> getChild(String name) { return children.get(name); }
}
