// Stand-in for Minecraft.
package net.minecraft.world.entity;

public class Entity {
    private final EntityType<?> type;
    private boolean removed;

    public Entity(EntityType<?> type) {
        this.type = type;
    }

    public EntityType<?> getType() {
        return type;
    }

    public void discard() {
        // Only sets the flag; the game also takes the entity out of its level.
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
