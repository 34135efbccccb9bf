/*
 * Builds an ALensParticle from spawn position, velocity, sprite set, and the data and params taken
 * from particle options. Any lambda or constructor reference with this parameter list can
 * implement it.
 */
package lannerix.sl.shaders.lens.registry.factory;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;

import lannerix.sl.shaders.lens.data.ILensEffectParams;
import lannerix.sl.shaders.lens.particles.ALensParticle;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;

@FunctionalInterface
public interface LensParticleFactory<P extends ILensEffectParams> {
    ALensParticle create(
            ClientLevel level,
            double x, double y, double z,
            double xSpeed, double ySpeed, double zSpeed,
            SpriteSet spriteSet,
            LensParticleData data,
            P params
    );
}
