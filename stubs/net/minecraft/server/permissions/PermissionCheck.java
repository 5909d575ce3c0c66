// Stand-in for Minecraft: the op level a source needs.
package net.minecraft.server.permissions;

public record PermissionCheck(int level) {
}
