// Stand-in for Minecraft: a world.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.world.entity.Entity;

public final class ServerLevel {
    public void addFreshEntity(Entity entity) {
        // Only fires the load event here; the game also stores the entity in the level.
        ServerEntityEvents.ENTITY_LOAD.listeners().forEach(listener -> listener.accept(entity, this));
    }
}
