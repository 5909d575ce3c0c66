// Stand-in for Minecraft.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.context.CommandContext;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.resources.Identifier;

public final class IdentifierArgument {
    private IdentifierArgument() {
    }

    public static Function<String, Identifier> id() {
        // Throws IllegalArgumentException, whereas Minecraft raises CommandSyntaxException.
        return text -> Optional.ofNullable(Identifier.tryParse(text))
                .orElseThrow(() -> new IllegalArgumentException("Invalid ID: " + text));
    }

    public static Identifier getId(CommandContext<?> context, String name) {
        return (Identifier) context.arguments().get(name);
    }
}
