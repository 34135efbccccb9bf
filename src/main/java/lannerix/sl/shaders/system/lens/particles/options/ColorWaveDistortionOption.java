/*
 * Joins shared particle data with color wave distortion parameters as one particle option. CODEC
 * names the parts data and params. m_7711_ serialises them to a buffer as data followed by params,
 * and DESERIALIZER's m_6507_ rebuilds the record by decoding in that order. m_6012_ looks up the
 * COLOR_WAVE_DISTORTION registry entry on each call.
 */
package lannerix.sl.shaders.system.lens.particles.options;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.lens.data.LensColorWaveDistortionParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.system.lens.registry.RegistryLensParticlesType;

public record ColorWaveDistortionOption(LensParticleData data, LensColorWaveDistortionParams params) implements ILensParticleOptions<LensColorWaveDistortionParams> {
    public static final MapCodec<ColorWaveDistortionOption> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            LensParticleData.CODEC.fieldOf("data").forGetter(ColorWaveDistortionOption::data),
            LensColorWaveDistortionParams.CODEC.fieldOf("params").forGetter(ColorWaveDistortionOption::params)
    ).apply(instance, ColorWaveDistortionOption::new));
    public static final ParticleOptions.Deserializer<ColorWaveDistortionOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        @NotNull
        public ColorWaveDistortionOption m_5739_(@NotNull ParticleType<ColorWaveDistortionOption> type, @NotNull StringReader reader) {
            return new ColorWaveDistortionOption(LensParticleData.DEFAULT, LensColorWaveDistortionParams.DEFAULT);
        }
        @Override
        @NotNull
        public ColorWaveDistortionOption m_6507_(@NotNull ParticleType<ColorWaveDistortionOption> type, @NotNull FriendlyByteBuf buffer) {
            // The decode order, data then params, follows Java's left-to-right argument evaluation
            // and has to match the writes in m_7711_. Otherwise the params codec would start
            // reading inside the particle data bytes.
            return new ColorWaveDistortionOption(LensParticleData.STREAM_CODEC.decode(buffer), LensColorWaveDistortionParams.STREAM_CODEC.decode(buffer));
        }
    };
    @Override
    public void m_7711_(@NotNull FriendlyByteBuf friendlyByteBuf) {
        // Particle data is written first because m_6507_ decodes it first.
        LensParticleData.STREAM_CODEC.encode(friendlyByteBuf, data);
        LensColorWaveDistortionParams.STREAM_CODEC.encode(friendlyByteBuf, params);
    }
    @Override @NotNull
    public ParticleType<?> m_6012_() {
        return  RegistryLensParticlesType.COLOR_WAVE_DISTORTION.get();
    }
}
