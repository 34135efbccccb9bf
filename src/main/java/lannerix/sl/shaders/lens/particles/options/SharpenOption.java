/*
 * Wraps the common lens particle data and sharpen parameters into one particle options value. The
 * two static codecs serialize it by named fields and over the network, and they are the ones
 * handed to the sharpen particle type, which getType looks up.
 */
package lannerix.sl.shaders.lens.particles.options;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.lens.data.LensSharpenParams;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.lens.registry.RegistryLensParticlesType;

public record SharpenOption(LensParticleData data, LensSharpenParams params)
        implements ILensOptions<LensSharpenParams> {

    /**
     * Encodes as an object with "data" and "params" entries; a missing entry makes decoding fail.
     */
    public static final MapCodec<SharpenOption> CODEC =
            RecordCodecBuilder.mapCodec(instance -> instance.group(
                    LensParticleData.CODEC.fieldOf("data").forGetter(SharpenOption::data),
                    LensSharpenParams.CODEC.fieldOf("params").forGetter(SharpenOption::params)
            ).apply(instance, SharpenOption::new));

    /**
     * Field order on the wire is data first, then params, and the reader must match it.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SharpenOption> STREAM_CODEC =
            StreamCodec.composite(
                    LensParticleData.STREAM_CODEC, SharpenOption::data,
                    LensSharpenParams.STREAM_CODEC, SharpenOption::params,
                    SharpenOption::new
            );

    @Override
    public @NotNull ParticleType<?> getType() {
        return RegistryLensParticlesType.SHARPEN.get();
    }
}
