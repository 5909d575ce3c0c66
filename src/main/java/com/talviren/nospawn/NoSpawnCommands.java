/*
 * Registers /nospawn and an identical /ns tree that list, add and remove the entity types whose
 * mobs get discarded. Every node checks hasPermission: operator level, the admin node, or that
 * subcommand's own node. add and remove check the identifier against the entity registry, then
 * call NoSpawnConfig, whose boolean result picks the failure or success reply. Replies are Chinese
 * or English, chosen from the sender's client language, or from the JVM default locale when there
 * is no player.
 */
package com.talviren.nospawn;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import me.lucko.fabric.api.permissions.v0.Permissions;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.IdentifierArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionCheck;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public final class NoSpawnCommands {
    private static final String PERMISSION_USE = "nospawn.use";
    private static final String PERMISSION_ADD = "nospawn.add";
    private static final String PERMISSION_REMOVE = "nospawn.remove";
    /**
     * Holding this node passes every check in hasPermission, whatever specific node a subcommand
     * asks for.
     */
    private static final String PERMISSION_ADMIN = "nospawn.admin";

    private NoSpawnCommands() {
    }

    public static void register() {
        // Each name gets its own fully built tree rather than a redirect, so both accept exactly
        // the same arguments.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            registerRoot(dispatcher, "nospawn");
            registerRoot(dispatcher, "ns");
        });
    }

    private static void registerRoot(CommandDispatcher<CommandSourceStack> dispatcher, String name) {
        // The root requirement hides the whole tree, add and remove included, from sources lacking
        // nospawn.use. Children then add their own check. Running the bare root lists disabled
        // types. add suggests registered non-MISC types and remove suggests only what is currently
        // disabled. An identifier typed outside those lists still reaches addType or removeType,
        // which check it again.
        dispatcher.register(Commands.literal(name)
                .requires(source -> hasPermission(source, PERMISSION_USE, Commands.LEVEL_GAMEMASTERS))
                .executes(context -> listDisabled(context.getSource()))
                .then(permissionLiteral("add", PERMISSION_ADD)
                        .then(Commands.argument("type", IdentifierArgument.id())
                                .suggests((context, builder) -> SharedSuggestionProvider.suggestResource(
                                        BuiltInRegistries.ENTITY_TYPE.keySet().stream().filter(NoSpawnCommands::isMobType),
                                        builder
                                ))
                                .executes(context -> addType(context.getSource(), IdentifierArgument.getId(context, "type")))))
                .then(permissionLiteral("remove", PERMISSION_REMOVE)
                        .then(Commands.argument("type", IdentifierArgument.id())
                                .suggests((context, builder) -> SharedSuggestionProvider.suggestResource(NoSpawnConfig.disabledTypes(), builder))
                                .executes(context -> removeType(context.getSource(), IdentifierArgument.getId(context, "type")))))
        );
    }

    /**
     * Builds a subcommand literal gated by its own node, using the same gamemaster operator level
     * as the root.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> permissionLiteral(String name, String permission) {
        return Commands.literal(name)
                .requires(source -> hasPermission(source, permission, Commands.LEVEL_GAMEMASTERS));
    }

    /**
     * Passing false as the default means an undefined node denies, so non-operators need an
     * explicit grant of the admin node or the specific node.
     */
    private static boolean hasPermission(CommandSourceStack source, String permission, PermissionCheck opFallback) {
        return Commands.hasPermission(opFallback).test(source)
                || Permissions.check(source, PERMISSION_ADMIN, false)
                || Permissions.check(source, permission, false);
    }

    /**
     * The command result is the number of listed types, 0 when none. For example, two disabled
     * types give one comma-separated line and result 2.
     */
    private static int listDisabled(CommandSourceStack source) {
        List<Identifier> disabled = NoSpawnConfig.disabledTypes();
        if (disabled.isEmpty()) {
            source.sendSuccess(() -> message(source, "当前没有禁用任何生物生成。", "No mob types are currently disabled."), false);
            return 0;
        }

        String joined = disabled.stream()
                .map(Identifier::toString)
                .collect(Collectors.joining(", "));
        source.sendSuccess(() -> message(source, "已禁用生成的生物：" + joined, "Disabled mob types: " + joined), false);
        return disabled.size();
    }

    /**
     * Checks run in order: unregistered id, non-mob category, already disabled. Each failure
     * returns 0, and only an actual insertion returns 1.
     */
    private static int addType(CommandSourceStack source, Identifier id) {
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getOptional(id).orElse(null);
        if (type == null) {
            source.sendFailure(message(source, "未知实体类型：" + id, "Unknown entity type: " + id));
            return 0;
        }

        // Only the category is tested here. Whether the entity is a Mob instance is tested
        // separately by shouldBlock at load time.
        if (!isMobType(id)) {
            source.sendFailure(message(source, id + " 不是生物类型。", id + " is not a mob type."));
            return 0;
        }

        if (!NoSpawnConfig.add(id)) {
            source.sendFailure(message(source, id + " 已经被禁用。", id + " is already disabled."));
            return 0;
        }

        // Passing true also sends the change to other operators as admin feedback, unlike the list
        // reply.
        source.sendSuccess(() -> withEntityName(source, "已禁用 ", " 的生成。", "Disabled spawning for ", ".", type), true);
        return 1;
    }

    /**
     * Unlike addType this skips the category check, so any registered type in the list can be
     * removed. An unregistered id is rejected before the config is consulted.
     */
    private static int removeType(CommandSourceStack source, Identifier id) {
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getOptional(id).orElse(null);
        if (type == null) {
            source.sendFailure(message(source, "未知实体类型：" + id, "Unknown entity type: " + id));
            return 0;
        }

        if (!NoSpawnConfig.remove(id)) {
            source.sendFailure(message(source, id + " 没有被禁用。", id + " is not disabled."));
            return 0;
        }

        source.sendSuccess(() -> withEntityName(source, "已允许 ", " 生成。", "Enabled spawning for ", ".", type), true);
        return 1;
    }

    /**
     * Gives false both for ids missing from the registry and for MISC-category types.
     */
    private static boolean isMobType(Identifier id) {
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getOptional(id).orElse(null);
        return type != null && type.getCategory() != MobCategory.MISC;
    }

    /**
     * The result is a literal, not a translation key, so the text follows the sender's language
     * rather than client resource files.
     */
    private static Component message(CommandSourceStack source, String zhCn, String enUs) {
        return Component.literal(prefersChinese(source) ? zhCn : enUs);
    }

    /**
     * Uses the same language choice as message, but the entity name comes from the type's
     * translatable description, which each client renders in its own language.
     */
    private static Component withEntityName(
            CommandSourceStack source,
            String zhPrefix,
            String zhSuffix,
            String enPrefix,
            String enSuffix,
            EntityType<?> type
    ) {
        if (prefersChinese(source)) {
            return Component.literal(zhPrefix).append(type.getDescription()).append(zhSuffix);
        }
        return Component.literal(enPrefix).append(type.getDescription()).append(enSuffix);
    }

    private static boolean prefersChinese(CommandSourceStack source) {
        ServerPlayer player = source.getPlayer();
        // Non-player sources (console, command blocks) fall back to the server's default locale
        String language = player != null ? player.clientInformation().language() : Locale.getDefault().toLanguageTag();
        // Lowercasing first makes any tag beginning with zh match, for example a client's zh_cn or
        // a locale tag zh-CN.
        return language.toLowerCase(Locale.ROOT).startsWith("zh");
    }
}
