/*
 * Holds lens particle data and wave distortion parameters as the options of the wave distortion
 * particle. Its map codec reads and writes the named fields "data" and "params", its stream codec
 * sends the same two values in a fixed order, and getType returns the matching particle type
 * registered with these codecs.
 */
package lannerix.sl.shaders.lens.particles.options;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.lens.data.LensWaveDistortionParams;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.lens.registry.RegistryLensParticlesType;

public record WaveDistortionOption(LensParticleData data, LensWaveDistortionParams params)
        implements ILensOptions<LensWaveDistortionParams> {

    public static final MapCodec<WaveDistortionOption> CODEC =
            RecordCodecBuilder.mapCodec(instance -> instance.group(
                    LensParticleData.CODEC.fieldOf("data").forGetter(WaveDistortionOption::data),
                    LensWaveDistortionParams.CODEC.fieldOf("params").forGetter(WaveDistortionOption::params)
            ).apply(instance, WaveDistortionOption::new));

    /**
     * Reordering the components here changes the wire layout, so sender and receiver must run the
     * same definition of this record.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, WaveDistortionOption> STREAM_CODEC =
            StreamCodec.composite(
                    LensParticleData.STREAM_CODEC, WaveDistortionOption::data,
                    LensWaveDistortionParams.STREAM_CODEC, WaveDistortionOption::params,
                    WaveDistortionOption::new
            );

    @Override
    public @NotNull ParticleType<?> getType() {
        return RegistryLensParticlesType.WAVE_DISTORTION.get();
    }
}
