// Stand-in for Brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.ArgumentBuilder;

import java.util.function.Predicate;

public final class LiteralArgumentBuilder<S> extends ArgumentBuilder<S> {
    public LiteralArgumentBuilder(String name) {
        super(name, null);
    }

    /**
     * Brigadier has requires on argument builders too.
     */
    public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }
}
