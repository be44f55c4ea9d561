// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>(null, null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Parses the input word by word and runs the command of the last node. */
    public int execute(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S> node = root;
        for (String word : input.split(" ")) {
            node = next(node, word, context);
        }
        if (node.command == null) {
            // Throws IllegalArgumentException here; Brigadier throws the checked
            // CommandSyntaxException.
            throw new IllegalArgumentException("Unknown or incomplete command");
        }
        return node.command.applyAsInt(context);
    }

    /** The suggestions for the input's last word. */
    public List<String> getCompletionSuggestions(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        String[] words = input.split(" ", -1);
        ArgumentBuilder<S> node = root;
        for (int i = 0; i < words.length - 1; i++) {
            node = next(node, words[i], context);
        }
        List<String> suggestions = new ArrayList<>();
        for (ArgumentBuilder<S> child : node.children) {
            if (child.type == null) {
                suggestions.add(child.name);
            } else if (child.suggestions != null) {
                suggestions.addAll(child.suggestions.apply(context, new SuggestionsBuilder()).join());
            }
        }
        suggestions.removeIf(suggestion -> !suggestion.startsWith(words[words.length - 1]));
        return suggestions;
    }

    /** The child a word leads to: a literal of that name, else the argument, parsed into the context. */
    private ArgumentBuilder<S> next(ArgumentBuilder<S> node, String word, CommandContext<S> context) {
        for (ArgumentBuilder<S> child : node.children) {
            if (child.type == null && child.name.equals(word)) {
                return child;
            }
        }
        // Only the first argument child is tried, and its parse error ends the command; Brigadier
        // tries each child and keeps the best parse.
        for (ArgumentBuilder<S> child : node.children) {
            if (child.type != null) {
                context.arguments.put(child.name, child.type.parse(word));
                return child;
            }
        }
        throw new IllegalArgumentException("Unknown or incomplete command");
    }
}
