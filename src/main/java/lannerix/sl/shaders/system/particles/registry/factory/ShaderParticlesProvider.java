/*
 * Adapts a shader particle factory to the game's particle provider interface. The record keeps the
 * sprite set the engine supplies for the type and passes it to the factory on every spawn.
 */
package lannerix.sl.shaders.system.particles.registry.factory;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.particles.data.IShaderParticleEffectParams;
import lannerix.sl.shaders.system.particles.particles.options.IShaderParticleOptions;

public record ShaderParticlesProvider<P extends IShaderParticleEffectParams, O extends IShaderParticleOptions<P>>(
        SpriteSet spriteSet, IShaderParticleProvider<P> factory)
        implements ParticleProvider<O> {

    /**
     * Splits the options into their data and params and hands them, with position, velocity and
     * the stored sprite set, to the factory. It returns whatever particle the factory builds.
     */
    @Override
    public Particle m_6966_(@NotNull O options, @NotNull ClientLevel level,
                            double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        return factory.create(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, options.data(), options.params());
    }
}
