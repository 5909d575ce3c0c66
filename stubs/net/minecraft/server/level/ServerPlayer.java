// Stand-in for Minecraft: a player and the nodes granted to it.
package net.minecraft.server.level;

import java.util.List;

public record ServerPlayer(ClientInformation clientInformation, List<String> permissions) {
    public record ClientInformation(String language) {
    }
}
