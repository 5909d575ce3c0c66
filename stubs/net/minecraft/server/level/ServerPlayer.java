// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.List;

public record ServerPlayer(ClientInformation clientInformation, List<String> permissions) {
    public record ClientInformation(String language) {
    }
}
