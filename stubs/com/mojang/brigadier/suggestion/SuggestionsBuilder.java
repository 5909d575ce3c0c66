// Stand-in for Brigadier: the word being typed and what is suggested.
package com.mojang.brigadier.suggestion;

import java.util.Set;

public record SuggestionsBuilder(String getRemaining, Set<String> suggestions) {
    public SuggestionsBuilder suggest(String text) {
        suggestions.add(text);
        return this;
    }
}
