/*
 * Bundles shared particle data with lens distortion parameters as one particle option. CODEC keys
 * the parts as data and params. m_7711_ writes data then params to a buffer, and DESERIALIZER's
 * m_6507_ reads them back in the same order. m_6012_ returns the LENS_DISTORTION registry entry's
 * type.
 */
package lannerix.sl.shaders.system.lens.particles.options;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.lens.data.LensDistortionParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.system.lens.registry.RegistryLensParticlesType;

public record DistortionOption(LensParticleData data, LensDistortionParams params) implements ILensParticleOptions<LensDistortionParams> {
    public static final MapCodec<DistortionOption> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            LensParticleData.CODEC.fieldOf("data").forGetter(DistortionOption::data),
            LensDistortionParams.CODEC.fieldOf("params").forGetter(DistortionOption::params)
    ).apply(instance, DistortionOption::new));

    public static final ParticleOptions.Deserializer<DistortionOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        @NotNull
        public DistortionOption m_5739_(@NotNull ParticleType<DistortionOption> type, @NotNull StringReader reader) {
            return new DistortionOption(LensParticleData.DEFAULT, LensDistortionParams.DEFAULT);
        }

        @Override
        @NotNull
        public DistortionOption m_6507_(@NotNull ParticleType<DistortionOption> type, @NotNull FriendlyByteBuf buffer) {
            // Data is decoded before params because arguments are evaluated left to right,
            // matching the write order in m_7711_.
            return new DistortionOption(LensParticleData.STREAM_CODEC.decode(buffer), LensDistortionParams.STREAM_CODEC.decode(buffer));
        }
    };

    @Override
    public void m_7711_(@NotNull FriendlyByteBuf friendlyByteBuf) {
        // Keep this write ahead of the params write, or m_6507_ will decode the wrong bytes.
        LensParticleData.STREAM_CODEC.encode(friendlyByteBuf, data);
        LensDistortionParams.STREAM_CODEC.encode(friendlyByteBuf, params);
    }

    @Override
    @NotNull
    public ParticleType<DistortionOption> m_6012_() {
        return RegistryLensParticlesType.LENS_DISTORTION.get();
    }
}
