/*
 * Particle options for color wave distortion, pairing the shared particle data with that effect's
 * parameters. It is encoded under the keys "data" and "params" or as a byte stream in the order
 * data, then params. getType returns the matching registered particle type.
 */
package lannerix.sl.shaders.lens.particles.options;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.lens.data.LensColorWaveDistortionParams;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.lens.registry.RegistryLensParticlesType;

public record ColorWaveDistortionOption(LensParticleData data, LensColorWaveDistortionParams params) implements ILensOptions<LensColorWaveDistortionParams> {
    /**
     * Both keys are required, and each value is decoded with its own type's codec.
     */
    public static final MapCodec<ColorWaveDistortionOption> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            LensParticleData.CODEC.fieldOf("data").forGetter(ColorWaveDistortionOption::data),
            LensColorWaveDistortionParams.CODEC.fieldOf("params").forGetter(ColorWaveDistortionOption::params)
    ).apply(i, ColorWaveDistortionOption::new));

    /**
     * The composite writes and reads data before params, so the two sides must agree on this
     * order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ColorWaveDistortionOption> STREAM_CODEC = StreamCodec.composite(
            LensParticleData.STREAM_CODEC, ColorWaveDistortionOption::data,
            LensColorWaveDistortionParams.STREAM_CODEC, ColorWaveDistortionOption::params,
            ColorWaveDistortionOption::new
    );

    @Override
    public @NotNull ParticleType<?> getType() {
        // Fetched from the registry holder on each call.
        return RegistryLensParticlesType.COLOR_WAVE_DISTORTION.get();
    }
}
