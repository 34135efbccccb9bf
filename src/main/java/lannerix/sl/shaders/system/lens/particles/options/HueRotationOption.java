/*
 * Couples shared particle data with hue rotation parameters as a single particle option. CODEC
 * places them under data and params. m_7711_ sends data then params through a buffer, and
 * DESERIALIZER's m_6507_ decodes them in that same order. m_6012_ fetches the type from the
 * HUE_ROTATION registry entry.
 */
package lannerix.sl.shaders.system.lens.particles.options;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.lens.data.LensHueRotationParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.system.lens.registry.RegistryLensParticlesType;

public record HueRotationOption(LensParticleData data, LensHueRotationParams params) implements ILensParticleOptions<LensHueRotationParams> {
    public static final MapCodec<HueRotationOption> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            LensParticleData.CODEC.fieldOf("data").forGetter(HueRotationOption::data),
            LensHueRotationParams.CODEC.fieldOf("params").forGetter(HueRotationOption::params)
    ).apply(instance, HueRotationOption::new));
    public static final ParticleOptions.Deserializer<HueRotationOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        @NotNull
        public HueRotationOption m_5739_(@NotNull ParticleType<HueRotationOption> type, @NotNull StringReader reader) {
            return new HueRotationOption(LensParticleData.DEFAULT, LensHueRotationParams.DEFAULT);
        }
        @Override
        @NotNull
        public HueRotationOption m_6507_(@NotNull ParticleType<HueRotationOption> type, @NotNull FriendlyByteBuf buffer) {
            // The left-to-right argument order reads particle data before hue params, mirroring
            // m_7711_. Changing either side alone breaks the buffer layout.
            return new HueRotationOption(LensParticleData.STREAM_CODEC.decode(buffer), LensHueRotationParams.STREAM_CODEC.decode(buffer));
        }
    };

    @Override
    public void m_7711_(@NotNull FriendlyByteBuf friendlyByteBuf) {
        // Data precedes params here because m_6507_ decodes in that order.
        LensParticleData.STREAM_CODEC.encode(friendlyByteBuf, data);
        LensHueRotationParams.STREAM_CODEC.encode(friendlyByteBuf, params);
    }
    @Override
    @NotNull
    public ParticleType<?> m_6012_() {
        return RegistryLensParticlesType.HUE_ROTATION.get();
    }
}
