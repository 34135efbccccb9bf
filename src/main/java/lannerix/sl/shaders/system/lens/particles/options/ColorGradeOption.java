/*
 * Wraps shared particle data and color grade parameters into one particle option. CODEC stores
 * them under the keys data and params. m_7711_ writes data and then params to a buffer, and
 * DESERIALIZER's m_6507_ decodes them in the same sequence. m_6012_ returns the type from the
 * COLOR_GRADE registry entry.
 */
package lannerix.sl.shaders.system.lens.particles.options;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.lens.data.LensColorGradeParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.system.lens.registry.RegistryLensParticlesType;

public record ColorGradeOption(LensParticleData data, LensColorGradeParams params) implements ILensParticleOptions<LensColorGradeParams> {
    public static final MapCodec<ColorGradeOption> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            LensParticleData.CODEC.fieldOf("data").forGetter(ColorGradeOption::data),
            LensColorGradeParams.CODEC.fieldOf("params").forGetter(ColorGradeOption::params)
    ).apply(instance, ColorGradeOption::new));
    public static final ParticleOptions.Deserializer<ColorGradeOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        @NotNull
        public ColorGradeOption m_5739_(@NotNull ParticleType<ColorGradeOption> type, @NotNull StringReader reader) {
            return new ColorGradeOption(LensParticleData.DEFAULT, LensColorGradeParams.DEFAULT);
        }
        @Override
        @NotNull
        public ColorGradeOption m_6507_(@NotNull ParticleType<ColorGradeOption> type, @NotNull FriendlyByteBuf buffer) {
            // Arguments are evaluated in order, so the particle data is read before the grade
            // params, exactly as m_7711_ wrote them.
            return new ColorGradeOption(LensParticleData.STREAM_CODEC.decode(buffer), LensColorGradeParams.STREAM_CODEC.decode(buffer));
        }
    };
    @Override
    public void m_7711_(@NotNull FriendlyByteBuf friendlyByteBuf) {
        // Must stay ahead of the params write to match decoding in m_6507_.
        LensParticleData.STREAM_CODEC.encode(friendlyByteBuf, data);
        LensColorGradeParams.STREAM_CODEC.encode(friendlyByteBuf, params);
    }
    @Override @NotNull
    public ParticleType<?> m_6012_() {
        return RegistryLensParticlesType.COLOR_GRADE.get();
    }
}
