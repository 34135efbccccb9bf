/*
 * Declares the factory that builds one shader particle with effect params of type P. Its arguments
 * follow the particle constructors' order, so a reference such as EmberShaderParticle::new fits
 * it.
 */
package lannerix.sl.shaders.system.particles.registry.factory;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;

import lannerix.sl.shaders.system.particles.data.IShaderParticleEffectParams;
import lannerix.sl.shaders.system.particles.particles.AShaderParticle;
import lannerix.sl.shaders.system.particles.particles.data.ShaderParticleData;

/**
 * Builds one kind of shader particle; the particle classes' constructors fit it.
 */
@FunctionalInterface
public interface IShaderParticleProvider<P extends IShaderParticleEffectParams> {
    /**
     * The result carries the same params type P as the params passed in.
     */
    AShaderParticle<P> create(ClientLevel level, double x, double y, double z,
                              double xSpeed, double ySpeed, double zSpeed,
                              SpriteSet spriteSet, ShaderParticleData data, P params);
}
