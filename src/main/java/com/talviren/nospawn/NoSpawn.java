/*
 * Loads the disabled-type list, registers the commands, then discards each mob whose type is
 * listed the moment it loads into a server world.
 */
package com.talviren.nospawn;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NoSpawn implements ModInitializer {
    public static final String MOD_ID = "nospawn";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Loading comes first because the listener below queries this list on every entity load.
        NoSpawnConfig.load();
        NoSpawnCommands.register();
        // Every entity joining a world passes here, however it spawned.
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (NoSpawnConfig.shouldBlock(entity)) {
                entity.discard();
            }
        });
    }
}
