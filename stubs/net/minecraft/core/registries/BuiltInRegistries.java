// Stand-in for Minecraft, with a few of its entity types.
package net.minecraft.core.registries;

import java.util.Optional;
import java.util.TreeMap;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public final class BuiltInRegistries {
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();

    static {
        register("zombie", MobCategory.MONSTER, "Zombie");
        register("creeper", MobCategory.MONSTER, "Creeper");
        register("cow", MobCategory.CREATURE, "Cow");
        register("villager", MobCategory.MISC, "Villager");
        register("item", MobCategory.MISC, "Item");
    }

    private BuiltInRegistries() {
    }

    private static void register(String id, MobCategory category, String name) {
        ENTITY_TYPE.put(Identifier.tryParse(id), new EntityType<>(category, name));
    }

    public static final class Registry<T> extends TreeMap<Identifier, T> {
        public Optional<T> getOptional(Identifier id) {
            return Optional.ofNullable(get(id));
        }

        public Identifier getKey(T value) {
            return keySet().stream().filter(id -> get(id) == value).findFirst().orElse(null);
        }
    }
}
