/*
 * Bundles lens particle data with sharpen parameters as a particle option that the map codec, the
 * network buffer and the string-reader path can each produce. The type it reports is the SHARPEN
 * registry entry. Buffer encoding and decoding share one field order, data then params, and that
 * order must stay matched between m_7711_ and m_6507_.
 */
package lannerix.sl.shaders.system.lens.particles.options;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.lens.data.LensSharpenParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.system.lens.registry.RegistryLensParticlesType;

public record SharpenOption(LensParticleData data,
                            LensSharpenParams params) implements ILensParticleOptions<LensSharpenParams> {
    /**
     * Uses the same "data" and "params" key names as the other lens options, and both keys must be
     * present for decoding to succeed.
     */
    public static final MapCodec<SharpenOption> CODEC =
            RecordCodecBuilder.mapCodec(instance -> instance.group(
                    LensParticleData.CODEC.fieldOf("data").forGetter(SharpenOption::data),
                    LensSharpenParams.CODEC.fieldOf("params").forGetter(SharpenOption::params)
            ).apply(instance, SharpenOption::new));

    @SuppressWarnings("deprecation")
    public static final ParticleOptions.Deserializer<SharpenOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        public @NotNull SharpenOption m_5739_(@NotNull ParticleType<SharpenOption> type,
                                              @NotNull StringReader reader) {
            // Ignores the reader entirely and always yields the default data with
            // LensSharpenParams.DEFAULT.
            return new SharpenOption(LensParticleData.DEFAULT, LensSharpenParams.DEFAULT);
        }

        @Override
        public @NotNull SharpenOption m_6507_(@NotNull ParticleType<SharpenOption> type,
                                              @NotNull FriendlyByteBuf buffer) {
            // The decode order mirrors m_7711_: data first, then sharpen params.
            return new SharpenOption(
                    LensParticleData.STREAM_CODEC.decode(buffer),
                    LensSharpenParams.STREAM_CODEC.decode(buffer)
            );
        }
    };

    @Override
    public void m_7711_(@NotNull FriendlyByteBuf friendlyByteBuf) {
        LensParticleData.STREAM_CODEC.encode(friendlyByteBuf, this.data);
        LensSharpenParams.STREAM_CODEC.encode(friendlyByteBuf, this.params);
    }

    @Override
    public @NotNull ParticleType<?> m_6012_() {
        // Looked up lazily, so this is valid only after the SHARPEN entry has been registered.
        return RegistryLensParticlesType.SHARPEN.get();
    }
}
