/*
 * Abstract particle type for lens options. The constructor forwards the limiter flag and the
 * deserializer to ParticleType, and each subclass must return a non-null Codec for its option type
 * from m_7652_.
 */
package lannerix.sl.shaders.system.lens.particles.options;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

import org.jetbrains.annotations.NotNull;

public abstract class ALensParticleTypes<O extends ILensParticleOptions<?>> extends ParticleType<O> {
    protected ALensParticleTypes(boolean overrideLimiter, ParticleOptions.Deserializer<O> deserializer) {
        super(overrideLimiter, deserializer);
    }

    @NotNull
    public abstract Codec<O> m_7652_();
}
