/*
 * Pairs ShaderParticleData with BiGlowLinesShaderParams as the options for the BI_GLOW_LINE type,
 * and converts them in three ways. CODEC maps them under "data" and "params" keys. DESERIALIZER
 * builds them from a StringReader or a FriendlyByteBuf, and m_7711_ writes them to a
 * FriendlyByteBuf. The byte path writes data then params, and reading follows that same order.
 */
package lannerix.sl.shaders.system.particles.particles.options;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.particles.data.BiGlowLinesShaderParams;
import lannerix.sl.shaders.system.particles.particles.data.ShaderParticleData;
import lannerix.sl.shaders.system.particles.registry.RegistryShaderParticlesType;

public record BiGlowLinesShaderOption(
        ShaderParticleData data,
        BiGlowLinesShaderParams params
) implements IShaderParticleOptions<BiGlowLinesShaderParams> {

    /**
     * Both entries use fieldOf, so a map missing either key fails to decode instead of falling
     * back to a default.
     */
    public static final MapCodec<BiGlowLinesShaderOption> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ShaderParticleData.CODEC.fieldOf("data").forGetter(BiGlowLinesShaderOption::data),
            BiGlowLinesShaderParams.CODEC.fieldOf("params").forGetter(BiGlowLinesShaderOption::params)
    ).apply(instance, BiGlowLinesShaderOption::new));

    public static final ParticleOptions.Deserializer<BiGlowLinesShaderOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        public @NotNull BiGlowLinesShaderOption m_5739_(@NotNull ParticleType<BiGlowLinesShaderOption> type, @NotNull StringReader reader) {
            // The reader is never consumed, so any string input produces the DEFAULT data and
            // params.
            return new BiGlowLinesShaderOption(ShaderParticleData.DEFAULT, BiGlowLinesShaderParams.DEFAULT);
        }

        @Override
        public @NotNull BiGlowLinesShaderOption m_6507_(@NotNull ParticleType<BiGlowLinesShaderOption> type, @NotNull FriendlyByteBuf buffer) {
            // Data is decoded before params, mirroring m_7711_. Reversing either side would make
            // each decoder read the other's bytes.
            return new BiGlowLinesShaderOption(ShaderParticleData.STREAM_CODEC.decode(buffer), BiGlowLinesShaderParams.STREAM_CODEC.decode(buffer));
        }
    };

    @Override
    public void m_7711_(@NotNull FriendlyByteBuf friendlyByteBuf) {
        ShaderParticleData.STREAM_CODEC.encode(friendlyByteBuf, this.data);
        BiGlowLinesShaderParams.STREAM_CODEC.encode(friendlyByteBuf, this.params);
    }

    @Override
    public @NotNull ParticleType<?> m_6012_() {
        return RegistryShaderParticlesType.BI_GLOW_LINE.get();
    }
}
