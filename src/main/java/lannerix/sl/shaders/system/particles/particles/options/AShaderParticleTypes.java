/*
 * Base for particle types whose options implement IShaderParticleOptions. It forwards the limiter
 * flag and deserializer to ParticleType and redeclares m_7652_ as abstract, so each concrete type
 * must supply its own Codec<O>.
 */
package lannerix.sl.shaders.system.particles.particles.options;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

import org.jetbrains.annotations.NotNull;

public abstract class AShaderParticleTypes<O extends IShaderParticleOptions<?>> extends ParticleType<O> {
    protected AShaderParticleTypes(boolean overrideLimiter, ParticleOptions.Deserializer<O> deserializer) {
        super(overrideLimiter, deserializer);
    }

    @Override
    public abstract @NotNull Codec<O> m_7652_();
}
