// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.server.level;

/** A player on the server; only the local player has a client that receives its packets. */
public class ServerPlayer {
    private final String name;
    private final boolean hasClient;

    public ServerPlayer(String name, boolean hasClient) {
        this.name = name;
        this.hasClient = hasClient;
    }

    public String name() {
        return name;
    }

    public boolean hasClient() {
        return hasClient;
    }
}
