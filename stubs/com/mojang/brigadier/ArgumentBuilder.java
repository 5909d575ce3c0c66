// Stand-in for Brigadier: a node and its builder, a literal's when type is null.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

public class ArgumentBuilder<S> {
    static final String UNKNOWN = "Unknown or incomplete command";

    final String name;
    final Function<String, ?> type;
    final List<ArgumentBuilder<S>> children = new ArrayList<>();
    protected Predicate<S> requirement = source -> true;
    /**
     * Running a node without executes throws IllegalArgumentException here; Brigadier's dispatcher
     * reports an unknown or incomplete command as a CommandSyntaxException.
     */
    ToIntFunction<CommandContext<S>> command = context -> {
        throw new IllegalArgumentException(UNKNOWN);
    };
    BiConsumer<CommandContext<S>, SuggestionsBuilder> suggestions = (context, builder) -> { };

    public ArgumentBuilder(String name, Function<String, ?> type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }

    public ArgumentBuilder<S> suggests(BiConsumer<CommandContext<S>, SuggestionsBuilder> suggestions) {
        this.suggestions = suggestions;
        return this;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }
}
