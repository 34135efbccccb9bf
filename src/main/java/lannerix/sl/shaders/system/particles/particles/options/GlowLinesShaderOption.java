/*
 * Options for the GLOW_LINES particle type, holding ShaderParticleData and GlowLinesShaderParams.
 * CODEC serializes them as a map with "data" and "params" keys. DESERIALIZER builds them from
 * text, giving defaults, or from a FriendlyByteBuf, and m_7711_ writes to a buffer. The buffer
 * layout is data then params on both write and read.
 */
package lannerix.sl.shaders.system.particles.particles.options;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.particles.data.GlowLinesShaderParams;
import lannerix.sl.shaders.system.particles.particles.data.ShaderParticleData;
import lannerix.sl.shaders.system.particles.registry.RegistryShaderParticlesType;

public record GlowLinesShaderOption(
        ShaderParticleData data,
        GlowLinesShaderParams params
) implements IShaderParticleOptions<GlowLinesShaderParams> {

    /**
     * Because both entries use fieldOf, input missing either key fails to decode instead of being
     * filled with defaults.
     */
    public static final MapCodec<GlowLinesShaderOption> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ShaderParticleData.CODEC.fieldOf("data").forGetter(GlowLinesShaderOption::data),
            GlowLinesShaderParams.CODEC.fieldOf("params").forGetter(GlowLinesShaderOption::params)
    ).apply(instance, GlowLinesShaderOption::new));

    public static final ParticleOptions.Deserializer<GlowLinesShaderOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        public @NotNull GlowLinesShaderOption m_5739_(@NotNull ParticleType<GlowLinesShaderOption> type, @NotNull StringReader reader) {
            // The reader's content is not used, so every string input returns the DEFAULT data and
            // params.
            return new GlowLinesShaderOption(ShaderParticleData.DEFAULT, GlowLinesShaderParams.DEFAULT);
        }

        @Override
        public @NotNull GlowLinesShaderOption m_6507_(@NotNull ParticleType<GlowLinesShaderOption> type, @NotNull FriendlyByteBuf buffer) {
            // Data is read before params to match m_7711_. Keep these two in step whenever either
            // codec changes.
            return new GlowLinesShaderOption(ShaderParticleData.STREAM_CODEC.decode(buffer), GlowLinesShaderParams.STREAM_CODEC.decode(buffer));
        }
    };

    @Override
    public void m_7711_(@NotNull FriendlyByteBuf friendlyByteBuf) {
        ShaderParticleData.STREAM_CODEC.encode(friendlyByteBuf, this.data);
        GlowLinesShaderParams.STREAM_CODEC.encode(friendlyByteBuf, this.params);
    }

    @Override
    public @NotNull ParticleType<?> m_6012_() {
        return RegistryShaderParticlesType.GLOW_LINES.get();
    }
}
