/*
 * Keeps the disabled entity-type identifiers in memory and mirrors them to nospawn.json in the
 * loader's config directory, stored as an object holding a "disabled" string array. load replaces
 * the set from disk, or writes an empty file when none exists. add and remove save only when the
 * set actually changes. Every method that reads or writes the set is synchronized on the class, so
 * command handling and the entity-load check see a consistent set.
 */
package com.talviren.nospawn;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public final class NoSpawnConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("nospawn.json");
    /**
     * A TreeSet keeps entries unique and sorted, so duplicates in the file collapse and the file
     * and list reply keep a stable order.
     */
    private static final Set<Identifier> DISABLED_TYPES = new TreeSet<>();
    // Keeps a save from overwriting a file that failed to load.
    private static boolean loadFailed;

    private NoSpawnConfig() {
    }

    /**
     * Clearing first means a reload drops in-memory entries. Entries that are not strings or fail
     * to parse are skipped one by one. Any exception, such as malformed JSON or a non-object root,
     * sets loadFailed and keeps entries read before the failure.
     */
    public static synchronized void load() {
        DISABLED_TYPES.clear();
        loadFailed = false;
        if (!Files.exists(CONFIG_PATH)) {
            // loadFailed was just reset, so this writes an empty list.
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            JsonArray disabled = root.getAsJsonArray("disabled");
            if (disabled == null) {
                return;
            }

            for (JsonElement element : disabled) {
                if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
                    Identifier id = Identifier.tryParse(element.getAsString());
                    if (id != null) {
                        DISABLED_TYPES.add(id);
                    }
                }
            }
        } catch (Exception exception) {
            NoSpawn.LOGGER.error("Failed to load NoSpawn config from {}; changes will not be saved to it", CONFIG_PATH, exception);
            loadFailed = true;
        }
    }

    /**
     * Rewrites the whole file from the set, or does nothing after a failed load. Write errors are
     * only logged, so add and remove still report a change.
     */
    public static synchronized void save() {
        if (loadFailed) {
            return;
        }
        JsonObject root = new JsonObject();
        JsonArray disabled = new JsonArray();
        for (Identifier id : DISABLED_TYPES) {
            disabled.add(id.toString());
        }
        root.add("disabled", disabled);

        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(root, writer);
            }
        } catch (IOException exception) {
            NoSpawn.LOGGER.error("Failed to save NoSpawn config to {}", CONFIG_PATH, exception);
        }
    }

    /**
     * True only on a new insertion. A duplicate returns false and skips the write.
     */
    public static synchronized boolean add(Identifier id) {
        boolean changed = DISABLED_TYPES.add(id);
        if (changed) {
            save();
        }
        return changed;
    }

    public static synchronized boolean remove(Identifier id) {
        boolean changed = DISABLED_TYPES.remove(id);
        if (changed) {
            save();
        }
        return changed;
    }

    public static synchronized List<Identifier> disabledTypes() {
        // Copies into a snapshot so callers can iterate outside the lock without seeing later
        // changes.
        return Collections.unmodifiableList(new ArrayList<>(DISABLED_TYPES));
    }

    public static boolean shouldBlock(Entity entity) {
        // Entities that are not Mob instances are never blocked, even if their type is listed, for
        // example through a hand-edited file.
        return entity instanceof Mob && isDisabled(entity.getType());
    }

    public static synchronized boolean isDisabled(EntityType<?> type) {
        Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
        return id != null && DISABLED_TYPES.contains(id);
    }
}
