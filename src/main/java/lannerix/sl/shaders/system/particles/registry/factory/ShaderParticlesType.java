/*
 * Holds the settings for one shader particle type and turns them into an AShaderParticleTypes
 * instance. The limiter flag and deserializer are passed to its constructor, and the codec it
 * reports comes from the stored MapCodec.
 */
package lannerix.sl.shaders.system.particles.registry.factory;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.particles.ParticleOptions;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.particles.particles.options.AShaderParticleTypes;
import lannerix.sl.shaders.system.particles.particles.options.IShaderParticleOptions;

public record ShaderParticlesType<O extends IShaderParticleOptions<?>>(
        boolean overrideLimiter,
        ParticleOptions.Deserializer<O> deserializer,
        @NotNull MapCodec<O> codec
) implements IShaderParticleType<O> {

    @Override
    public AShaderParticleTypes<O> createType() {
        // The anonymous subclass captures this record, so each created type reads its codec from
        // the record that created it.
        return new AShaderParticleTypes<O>(overrideLimiter, deserializer) {
            @Override
            public @NotNull Codec<O> m_7652_() {
                // Converts the stored MapCodec into a plain Codec, which encodes the options as a
                // map-based object.
                return ShaderParticlesType.this.codec.codec();
            }
        };
    }

    /**
     * Overrides the generated record accessor only to put the NotNull annotation on its return
     * value.
     */
    @NotNull
    public MapCodec<O> codec() {
        return codec;
    }
}
