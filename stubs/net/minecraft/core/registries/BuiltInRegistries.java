// Stand-in for Minecraft, with a few of its entity types.
package net.minecraft.core.registries;

import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Function;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;

public final class BuiltInRegistries {
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();

    static {
        // Only four types exist here, so ids such as pig are unknown.
        register("zombie", Mob::new, MobCategory.MONSTER, "Zombie");
        register("cow", Mob::new, MobCategory.CREATURE, "Cow");
        register("villager", Mob::new, MobCategory.MISC, "Villager");
        register("item", Entity::new, MobCategory.MISC, "Item");
    }

    private BuiltInRegistries() {
    }

    private static <T extends Entity> void register(String id, Function<EntityType<T>, T> factory, MobCategory category, String name) {
        ENTITY_TYPE.put(Identifier.tryParse(id), new EntityType<>(factory, category, name));
    }

    /**
     * Iterates in id string order here; the game's registries keep registration order.
     */
    public static final class Registry<T> extends TreeMap<Identifier, T> {
        public Optional<T> getOptional(Identifier id) {
            return Optional.ofNullable(get(id));
        }

        public Identifier getKey(T value) {
            return keySet().stream().filter(id -> get(id) == value).findFirst().orElse(null);
        }
    }
}
