// Stand-in for Minecraft.
package net.minecraft.network.chat;

public record Component(String getString) {
    public static Component literal(String text) {
        return new Component(text);
    }

    public Component append(Component other) {
        return append(other.getString);
    }

    /**
     * Returns a new component; the game's append changes this one.
     */
    public Component append(String text) {
        return new Component(getString + text);
    }
}
