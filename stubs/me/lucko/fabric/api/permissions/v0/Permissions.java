// Stand-in for fabric-permissions-api.
package me.lucko.fabric.api.permissions.v0;

import net.minecraft.commands.CommandSourceStack;

public final class Permissions {
    private Permissions() {
    }

    public static boolean check(CommandSourceStack source, String permission, boolean defaultValue) {
        // Here a default of true always passes, whereas a permissions mod can still deny it.
        return source.getPlayer() != null && source.getPlayer().permissions().contains(permission) || defaultValue;
    }
}
