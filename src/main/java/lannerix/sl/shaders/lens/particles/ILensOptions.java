package lannerix.sl.shaders.lens.particles;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.lens.data.ILensEffectParams;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;

/**
 * Defines the settings and metadata for LensFX particle options.
 * <p>
 * This interface extends Minecraft's {@code ParticleOptions} to provide access to the
 * specific data and parameters used by a LensFX particle effect.
 * </p>
 * @param <P> The type of {@link ILensEffectParams} used for the particle's parameters.
 */
public interface ILensOptions<P extends ILensEffectParams> extends ParticleOptions {

    /**
     * Returns the common {@link LensParticleData} associated with this particle.
     * @return The particle data.
     */
    LensParticleData data();

    /**
     * Returns the specific {@link ILensEffectParams} associated with this particle.
     * @return The particle parameters.
     */
    P params();

    /**
     * Returns a string representation of the particle options.
     * <p>
     * The format is: {@code <ParticleRegistryName> <ParticleData> <ParticleParams>}.
     * </p>
     * @return A formatted string representing this {@link ILensOptions}.
     */
    @NotNull
    @Override
    default String m_5942_() {
        // String.valueOf keeps this from throwing when the type returned by m_6012_() has no
        // registry key: getKey then gives null, and the string begins with the literal "null"
        // instead.
        String particleId = String.valueOf(ForgeRegistries.PARTICLE_TYPES.getKey(m_6012_()));
        // The fields are joined by single spaces in a fixed order: id, data, then params. The text
        // of the last two is whatever their own toString produces.
        return particleId + " " + data() + " " + params();
    }
}
