// Stand-in for Minecraft: the console or a player.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(String name, int opLevel, ServerPlayer getPlayer) {
    public void sendSuccess(Supplier<Component> message, boolean broadcast) {
        String text = message.get().getString();
        // Prints for any source, where the game messages that source.
        System.out.println(broadcast ? text + "\n[" + name + ": " + text + "]" : text);
    }

    public void sendFailure(Component message) {
        System.out.println(message.getString());
    }
}
