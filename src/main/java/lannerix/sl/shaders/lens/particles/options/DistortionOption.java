/*
 * Particle options for lens distortion, combining the shared particle data with the distortion
 * parameters. It encodes them as required "data" and "params" objects or as data followed by
 * params on the wire. getType reports the registered lens distortion type.
 */
package lannerix.sl.shaders.lens.particles.options;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.lens.data.LensDistortionParams;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.lens.registry.RegistryLensParticlesType;

public record DistortionOption(LensParticleData data, LensDistortionParams params) implements ILensOptions<LensDistortionParams> {
    /**
     * Nested objects are handled by the codecs of their own types.
     */
    public static final MapCodec<DistortionOption> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            LensParticleData.CODEC.fieldOf("data").forGetter(DistortionOption::data),
            LensDistortionParams.CODEC.fieldOf("params").forGetter(DistortionOption::params)
    ).apply(i, DistortionOption::new));

    /**
     * Byte order is data, then params, for both writing and reading.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DistortionOption> STREAM_CODEC = StreamCodec.composite(
            LensParticleData.STREAM_CODEC, DistortionOption::data,
            LensDistortionParams.STREAM_CODEC, DistortionOption::params,
            DistortionOption::new
    );

    @Override
    public @NotNull ParticleType<?> getType() {
        // Resolved through its registry entry each call.
        return RegistryLensParticlesType.LENS_DISTORTION.get();
    }
}
