// Stand-in for Minecraft's server: starts the mods as Fabric does, then runs typed commands.
package net.minecraft.server.dedicated;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.IdentifierArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class DedicatedServer {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Map<String, CommandSourceStack> sources = new HashMap<>();

    // Each player is name:language:opLevel[:node,node…].
    public DedicatedServer(String... players) throws ReflectiveOperationException {
        sources.put("", new CommandSourceStack("Server", 4, null));
        for (String spec : players) {
            String[] part = spec.split(":", 4);
            List<String> nodes = part.length > 3 ? List.of(part[3].split(",")) : List.of();
            ServerPlayer player = new ServerPlayer(new ServerPlayer.ClientInformation(part[1]), nodes);
            sources.put(part[0], new CommandSourceStack(part[0], Integer.parseInt(part[2]), player));
        }
        JsonElement mod = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/fabric.mod.json")));
        // Only main entrypoints run here, each a plain class name; Fabric Loader also runs server
        // entrypoints and accepts other reference forms.
        for (JsonElement entrypoint : mod.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        ServerLevel level = new ServerLevel();
        // The game's summon, telling whether the entity stayed.
        dispatcher.register(Commands.literal("summon").then(Commands.argument("type", IdentifierArgument.id()).executes(context -> {
            Entity entity = BuiltInRegistries.ENTITY_TYPE.getOptional(IdentifierArgument.getId(context, "type"))
                    .orElseThrow(() -> new IllegalArgumentException("Unknown entity type")).create();
            level.addFreshEntity(entity);
            String result = entity.isRemoved() ? " was removed" : " is in the level";
            context.getSource().sendSuccess(() -> entity.getType().getDescription().append(result), false);
            return 1;
        })));
        // Listeners get null for registry access and environment here, where the game passes real
        // objects.
        CommandRegistrationCallback.EVENT.listeners().forEach(listener -> listener.register(dispatcher, null, null));
    }

    // "/cmd" runs as the console, "name: /cmd" as that player; a trailing Tab suggests.
    public int handle(String line) {
        int slash = line.indexOf('/');
        CommandSourceStack source = sources.get(line.substring(0, Math.max(slash - 2, 0)));
        String command = line.substring(slash + 1);
        try {
            if (!command.endsWith("\t")) {
                return dispatcher.execute(command, source);
            }
            System.out.println(String.join(" ", dispatcher.suggest(command.substring(0, command.length() - 1), source)));
        } catch (RuntimeException exception) {
            System.out.println(source == null ? "No such player" : exception.getMessage());
        }
        return 0;
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        DedicatedServer server = new DedicatedServer(args);
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server::handle);
    }
}
