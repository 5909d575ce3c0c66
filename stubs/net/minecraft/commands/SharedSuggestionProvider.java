// Stand-in for Minecraft: the typed text may start the id or its path.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public interface SharedSuggestionProvider {
    static SuggestionsBuilder suggestResource(Iterable<Identifier> ids, SuggestionsBuilder builder) {
        for (Identifier id : ids) {
            if (id.toString().startsWith(builder.getRemaining()) || id.path().startsWith(builder.getRemaining())) {
                builder.suggest(id.toString());
            }
        }
        return builder;
    }

    static SuggestionsBuilder suggestResource(Stream<Identifier> ids, SuggestionsBuilder builder) {
        return suggestResource((Iterable<Identifier>) ids::iterator, builder);
    }
}
