/*
 * Exercises the mod end to end on a stub dedicated server: tests write config text, reload it
 * through NoSpawnConfig, feed typed command lines and compare the captured console output, return
 * codes or the saved file. The server is built once, after the config file is deleted, so start-up
 * is expected to write the empty config. Each test then starts from that empty file and a US
 * default locale.
 */
package com.talviren.nospawn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import net.minecraft.server.dedicated.DedicatedServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NoSpawnTest {
    static final Path CONFIG = Path.of("config/nospawn.json");
    static final String EMPTY = "{\n  \"disabled\": []\n}";
    static DedicatedServer server;

    @BeforeAll
    static void start() throws Exception {
        Files.deleteIfExists(CONFIG);
        // Specs read name:language:opLevel:nodes, so op has level 2 and no nodes, admin and user
        // have level 0 with one node each, and guest has neither.
        server = new DedicatedServer("op:en:2", "zh:zh_cn:0:nospawn.use", "admin:en:0:nospawn.admin", "user:en:0:nospawn.use", "guest:en:0");
        assertEquals(EMPTY, Files.readString(CONFIG));
    }

    @BeforeEach
    void load() throws Exception {
        // Tests that switch the locale, such as the Chinese one, would otherwise leak it into
        // later tests.
        Locale.setDefault(Locale.US);
        load(EMPTY);
    }

    static void load(String json) throws Exception {
        Files.writeString(CONFIG, json);
        NoSpawnConfig.load();
    }

    /**
     * Runs the lines in order and compares everything they printed, newline-joined and stripped;
     * return codes are ignored here.
     */
    static void check(String expected, String... lines) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        List.of(lines).forEach(server::handle);
        // Restored before asserting, so a failed assertion does not leave System.out pointing at
        // the buffer.
        System.setOut(console);
        assertEquals(expected, out.toString(StandardCharsets.UTF_8).strip());
    }

    @Test
    void startRegistersBothRoots() {
        check("No mob types are currently disabled.", "/nospawn");
        // The return value is expected to be the count of disabled types, 0 here and 2 in the next
        // test.
        assertEquals(0, server.handle("/ns"));
    }

    @Test
    void listIsSortedAndCounted() throws Exception {
        load("{\"disabled\":[\"zombie\",\"cow\"]}");
        check("Disabled mob types: minecraft:cow, minecraft:zombie", "/ns");
        assertEquals(2, server.handle("/ns"));
    }

    @Test
    void addSuggestsMobsSavesPrettyBroadcastsAndRefuses() throws Exception {
        // A trailing tab asks for suggestions; villager and item, both MISC in the stub registry,
        // are not offered.
        check("minecraft:cow minecraft:zombie", "/ns add \t");
        check("Disabled spawning for Zombie.\n[Server: Disabled spawning for Zombie.]", "/ns add zombie");
        assertEquals("{\n  \"disabled\": [\n    \"minecraft:zombie\"\n  ]\n}", Files.readString(CONFIG));
        load("{\"disabled\":[\"zombie\"]}");
        check("minecraft:zombie is already disabled.\nUnknown entity type: minecraft:pig\nminecraft:villager is not a mob type.",
                "/ns add minecraft:zombie", "/ns add pig", "/ns add villager");
        // Refused adds must not rewrite the file, so the compact text written by load survives.
        assertEquals("{\"disabled\":[\"zombie\"]}", Files.readString(CONFIG));
    }

    @Test
    void removeSuggestsDisabledAcceptsMiscSavesAndRefuses() throws Exception {
        load("{\"disabled\":[\"villager\"]}");
        check("minecraft:villager", "/ns remove \t");
        check("Enabled spawning for Villager.\n[Server: Enabled spawning for Villager.]", "/ns remove villager");
        assertEquals(EMPTY, Files.readString(CONFIG));
        check("minecraft:cow is not disabled.\nUnknown entity type: minecraft:pig", "/ns remove cow", "/ns remove pig");
    }

    @Test
    void permissionsByOpLevelAndNodes() {
        assertEquals(1, server.handle("op: /ns add cow"));
        assertEquals(1, server.handle("admin: /ns remove cow"));
        // user's nospawn.use allows listing but not add; guest, with no node and level 0, cannot
        // even reach the root.
        check("No mob types are currently disabled.\nUnknown or incomplete command\nUnknown or incomplete command",
                "user: /ns", "user: /ns add cow", "guest: /ns");
    }

    @Test
    void chineseForZhPlayersAndConsoleLocale() {
        check("当前没有禁用任何生物生成。", "zh: /ns");
        Locale.setDefault(Locale.CHINA);
        check("已禁用 Cow 的生成。\n[Server: 已禁用 Cow 的生成。]", "/ns add cow");
    }

    @Test
    void configSkipsBadEntriesAndUnreadableFiles() throws Exception {
        // The number, the id with a space and the object are expected to be skipped, while both
        // spellings of an id load.
        load("{\"disabled\":[\"zombie\",5,\"Bad Id\",{},\"minecraft:cow\"]}");
        assertEquals("[minecraft:cow, minecraft:zombie]", NoSpawnConfig.disabledTypes().toString());
        load("{}");
        assertEquals("[]", NoSpawnConfig.disabledTypes().toString());
        // Lacks its closing brace, so the file cannot be parsed and nothing is expected to stay
        // disabled.
        load("{\"disabled\": [\"zombie\"]");
        assertEquals("[]", NoSpawnConfig.disabledTypes().toString());
        server.handle("/ns add cow");
        assertEquals("{\"disabled\": [\"zombie\"]", Files.readString(CONFIG));
    }

    @Test
    void disabledMobsAreRemovedAsTheyJoin() throws Exception {
        load("{\"disabled\":[\"zombie\",\"villager\",\"item\"]}");
        // Zombie and villager are Mobs and get removed; item is disabled but a plain Entity in the
        // stub, so it stays like cow.
        check("Zombie was removed\nCow is in the level\nVillager was removed\nItem is in the level",
                "/summon zombie", "/summon cow", "/summon villager", "/summon item");
    }
}
