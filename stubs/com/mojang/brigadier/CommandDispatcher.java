// Stand-in for Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;

public final class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String line, S source) {
        CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
        return walk(line.split(" "), 0, context).command.applyAsInt(context);
    }

    public Set<String> suggest(String line, S source) {
        CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
        String[] words = line.split(" ", -1);
        SuggestionsBuilder builder = new SuggestionsBuilder(words[words.length - 1], new TreeSet<>());
        walk(words, 1, context).children.stream().filter(child -> child.requirement.test(source))
                .forEach(child -> child.suggestions.accept(context, builder));
        return builder.suggestions();
    }

    // Follows all but the last few words, through the nodes the source may use.
    private ArgumentBuilder<S> walk(String[] words, int left, CommandContext<S> context) {
        ArgumentBuilder<S> node = root;
        for (int i = 0; i < words.length - left; i++) {
            String word = words[i];
            // Takes the first usable child here, and an argument node accepts any word; Brigadier
            // weighs all matching branches and lets each argument type parse the input.
            node = node.children.stream()
                    .filter(child -> child.requirement.test(context.getSource()) && (child.type != null || child.name.equals(word)))
                    .findFirst().orElseThrow(() -> new IllegalArgumentException(ArgumentBuilder.UNKNOWN));
            if (node.type != null) {
                context.arguments().put(node.name, node.type.apply(word));
            }
        }
        return node;
    }
}
