// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

/** The server's level: the players in it. */
public class ServerLevel {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> players() {
        return players;
    }
}
