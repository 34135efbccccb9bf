/*
 * Carries the shared lens particle data together with posterize parameters as one particle option,
 * and converts it to and from the map codec, the network buffer and the string-reader form. The
 * particle type it reports comes from the POSTERIZE registry entry. The buffer writer and the
 * buffer reader both handle data first and params second, so the two sides must keep that order.
 */
package lannerix.sl.shaders.system.lens.particles.options;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.lens.data.LensPosterizeParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.system.lens.registry.RegistryLensParticlesType;

public record PosterizeOption(LensParticleData data,
                              LensPosterizeParams params) implements ILensParticleOptions<LensPosterizeParams> {
    /**
     * Both the "data" and the "params" keys are required by fieldOf, and decoding rebuilds the
     * record through its canonical constructor.
     */
    public static final MapCodec<PosterizeOption> CODEC =
            RecordCodecBuilder.mapCodec(instance -> instance.group(
                    LensParticleData.CODEC.fieldOf("data").forGetter(PosterizeOption::data),
                    LensPosterizeParams.CODEC.fieldOf("params").forGetter(PosterizeOption::params)
            ).apply(instance, PosterizeOption::new));

    @SuppressWarnings("deprecation")
    public static final ParticleOptions.Deserializer<PosterizeOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        public @NotNull PosterizeOption m_5739_(@NotNull ParticleType<PosterizeOption> type,
                                                @NotNull StringReader reader) {
            // The reader is never consumed, so every string-parsed posterize option gets
            // LensParticleData.DEFAULT and LensPosterizeParams.DEFAULT whatever text follows.
            return new PosterizeOption(LensParticleData.DEFAULT, LensPosterizeParams.DEFAULT);
        }

        @Override
        public @NotNull PosterizeOption m_6507_(@NotNull ParticleType<PosterizeOption> type,
                                                @NotNull FriendlyByteBuf buffer) {
            // Reads in the order m_7711_ writes: particle data, then posterize params. Swapping
            // either side would misread every following byte.
            return new PosterizeOption(
                    LensParticleData.STREAM_CODEC.decode(buffer),
                    LensPosterizeParams.STREAM_CODEC.decode(buffer)
            );
        }
    };

    @Override
    public void m_7711_(@NotNull FriendlyByteBuf friendlyByteBuf) {
        LensParticleData.STREAM_CODEC.encode(friendlyByteBuf, this.data);
        LensPosterizeParams.STREAM_CODEC.encode(friendlyByteBuf, this.params);
    }

    @Override
    public @NotNull ParticleType<?> m_6012_() {
        // This is resolved through the RegistryObject each time it is called, so it only works
        // once the particle type registry has been filled.
        return RegistryLensParticlesType.POSTERIZE.get();
    }
}
