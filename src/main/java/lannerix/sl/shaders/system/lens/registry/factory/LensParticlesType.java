/*
 * Builds a game particle type for lens particle options. createType wraps the stored limiter flag
 * and deserializer in a new anonymous ALensParticleTypes on each call, and its codec method
 * exposes the stored MapCodec.
 */
package lannerix.sl.shaders.system.lens.registry.factory;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.particles.ParticleOptions;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.lens.particles.options.ALensParticleTypes;
import lannerix.sl.shaders.system.lens.particles.options.ILensParticleOptions;

public record LensParticlesType<O extends ILensParticleOptions<?>>(boolean overrideLimiter, ParticleOptions.Deserializer<O> deserializer, @NotNull MapCodec<O> codec) implements ILensParticleType<O> {

    @Override
    public ALensParticleTypes<O> createType() {
        return new ALensParticleTypes<>(overrideLimiter, deserializer) {
            @Override
            public @NotNull Codec<O> m_7652_() {
                // Returns the plain Codec view of the MapCodec, because the particle type's codec
                // method must return a Codec over the same fields.
                return codec.codec();
            }
        };
    }

    public @NotNull MapCodec<O> codec() {
        return codec;
    }
}
