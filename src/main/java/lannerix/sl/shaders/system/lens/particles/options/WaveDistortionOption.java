/*
 * Wraps lens particle data and wave-distortion parameters into a particle option that can be built
 * from the map codec, read from or written to a network buffer, or created with defaults from a
 * string reader. The type it reports is the WAVE_DISTORTION registry entry. The buffer format is
 * data followed by params, and the writer and reader must agree on that sequence.
 */
package lannerix.sl.shaders.system.lens.particles.options;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.lens.data.LensWaveDistortionParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.system.lens.registry.RegistryLensParticlesType;

public record WaveDistortionOption(LensParticleData data,
                                   LensWaveDistortionParams params) implements ILensParticleOptions<LensWaveDistortionParams> {
    /**
     * Requires both the "data" and "params" keys in the map, and applies the decoded pair to the
     * record constructor.
     */
    public static final MapCodec<WaveDistortionOption> CODEC =
            RecordCodecBuilder.mapCodec(instance -> instance.group(
                    LensParticleData.CODEC.fieldOf("data").forGetter(WaveDistortionOption::data),
                    LensWaveDistortionParams.CODEC.fieldOf("params").forGetter(WaveDistortionOption::params)
            ).apply(instance, WaveDistortionOption::new));

    @SuppressWarnings("deprecation")
    public static final ParticleOptions.Deserializer<WaveDistortionOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        public @NotNull WaveDistortionOption m_5739_(@NotNull ParticleType<WaveDistortionOption> type,
                                                     @NotNull StringReader reader) {
            // The reader is left untouched, so the result is always LensParticleData.DEFAULT with
            // LensWaveDistortionParams.DEFAULT, whatever text is supplied.
            return new WaveDistortionOption(LensParticleData.DEFAULT, LensWaveDistortionParams.DEFAULT);
        }

        @Override
        public @NotNull WaveDistortionOption m_6507_(@NotNull ParticleType<WaveDistortionOption> type,
                                                     @NotNull FriendlyByteBuf buffer) {
            // Reads in the same order m_7711_ writes: data, then wave-distortion params. A
            // mismatch would shift every later field.
            return new WaveDistortionOption(
                    LensParticleData.STREAM_CODEC.decode(buffer),
                    LensWaveDistortionParams.STREAM_CODEC.decode(buffer)
            );
        }
    };

    @Override
    public void m_7711_(@NotNull FriendlyByteBuf friendlyByteBuf) {
        LensParticleData.STREAM_CODEC.encode(friendlyByteBuf, this.data);
        LensWaveDistortionParams.STREAM_CODEC.encode(friendlyByteBuf, this.params);
    }

    @Override
    public @NotNull ParticleType<?> m_6012_() {
        // Resolved each call through the RegistryObject, so this needs the WAVE_DISTORTION type to
        // be registered first.
        return RegistryLensParticlesType.WAVE_DISTORTION.get();
    }
}
