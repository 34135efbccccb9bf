/*
 * Particle options for hue rotation, combining the shared particle data with the rotation
 * parameters. It encodes both as required "data" and "params" objects or as a data-then-params
 * byte sequence. getType returns the registered hue rotation type.
 */
package lannerix.sl.shaders.lens.particles.options;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.lens.data.LensHueRotationParams;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.lens.registry.RegistryLensParticlesType;

public record HueRotationOption(LensParticleData data, LensHueRotationParams params) implements ILensOptions<LensHueRotationParams> {
    /**
     * Both keys must be present, and each nested object uses its own type's codec.
     */
    public static final MapCodec<HueRotationOption> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            LensParticleData.CODEC.fieldOf("data").forGetter(HueRotationOption::data),
            LensHueRotationParams.CODEC.fieldOf("params").forGetter(HueRotationOption::params)
    ).apply(i, HueRotationOption::new));

    /**
     * Writes data first, then params, and decoding follows the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, HueRotationOption> STREAM_CODEC = StreamCodec.composite(
            LensParticleData.STREAM_CODEC, HueRotationOption::data,
            LensHueRotationParams.STREAM_CODEC, HueRotationOption::params,
            HueRotationOption::new
    );

    @Override
    public @NotNull ParticleType<?> getType() {
        // Fetched from the registry holder on every call.
        return RegistryLensParticlesType.HUE_ROTATION.get();
    }
}
