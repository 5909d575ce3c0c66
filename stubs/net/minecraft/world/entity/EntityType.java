// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.network.chat.Component;

public record EntityType<T extends Entity>(Function<EntityType<T>, T> factory, MobCategory getCategory, String name) {
    public Component getDescription() {
        // A literal name here; the game gives a translatable component.
        return Component.literal(name);
    }

    public T create() {
        return factory.apply(this);
    }
}
