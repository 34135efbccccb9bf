// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

/** The server's level: the players in it. */
public class ServerLevel {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Random random = new Random(0);

    /**
     * Sends particles to the client: the options go through their network encoding and the type's
     * deserializer, then the client's particle engine creates them. A count of 0 makes one
     * particle moving along delta times speed; otherwise count particles spread around the
     * position by delta (gaussian), each with a gaussian speed.
     */
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        options.m_7711_(buf);
        ParticleType<T> type = (ParticleType<T>) options.m_6012_();
        T received = type.m_123743_().m_6507_(type, buf);
        var engine = Minecraft.m_91087_().particleEngine();
        if (count == 0) {
            engine.createParticle(received, x, y, z, dx * speed, dy * speed, dz * speed);
        }
        for (int i = 0; i < count; i++) {
            engine.createParticle(received, x + random.nextGaussian() * dx, y + random.nextGaussian() * dy, z + random.nextGaussian() * dz,
                    random.nextGaussian() * speed, random.nextGaussian() * speed, random.nextGaussian() * speed);
        }
        return count;
    }

    public List<ServerPlayer> players() {
        return players;
    }
}
