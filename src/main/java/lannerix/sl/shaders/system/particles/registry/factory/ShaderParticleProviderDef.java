/*
 * Pairs a particle type with its particle factory, typed so that the factory's params P match the
 * options O of that type.
 */
package lannerix.sl.shaders.system.particles.registry.factory;

import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleType;

import lannerix.sl.shaders.system.particles.data.IShaderParticleEffectParams;
import lannerix.sl.shaders.system.particles.particles.options.IShaderParticleOptions;

/**
 * Pairs a registered particle type with the constructor of its particle.
 */
public record ShaderParticleProviderDef<P extends IShaderParticleEffectParams, O extends IShaderParticleOptions<P>>(
        ParticleType<O> particleType,
        IShaderParticleProvider<P> factory) {

    public ShaderParticlesProvider<P, O> createProvider(SpriteSet spriteSet) {
        // Each call builds a fresh provider that shares this factory and keeps the given sprite
        // set.
        return new ShaderParticlesProvider<>(spriteSet, factory);
    }
}
