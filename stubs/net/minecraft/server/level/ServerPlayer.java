// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.server.level;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/** A player on the server; only the local player has a client that receives its packets. */
public class ServerPlayer extends Player {
    private final ServerLevel level;
    private final boolean hasClient;

    public ServerPlayer(ServerLevel level, String name, Vec3 position, float yaw, float pitch, boolean hasClient) {
        super(name, position, yaw, pitch);
        this.level = level;
        this.hasClient = hasClient;
    }

    public ServerLevel m_284548_() {
        return level;
    }

    public boolean hasClient() {
        return hasClient;
    }

    /** Gives the player a status effect; the console game prints it. */
    public boolean m_7292_(MobEffectInstance effect) {
        console.ConsoleGame.print("effect " + effect + " -> " + name());
        return true;
    }
}
