// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.commands;

import net.minecraft.server.level.ServerPlayer;

/** Who runs a command: a permission level and, on the server, the player. */
public class CommandSourceStack {
    private final int permissionLevel;
    private final ServerPlayer player;

    public CommandSourceStack(int permissionLevel, ServerPlayer player) {
        this.permissionLevel = permissionLevel;
        this.player = player;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /** The server player, or null for a client's own commands. */
    public ServerPlayer m_230896_() {
        return player;
    }
}
