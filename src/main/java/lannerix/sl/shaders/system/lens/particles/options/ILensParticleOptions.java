/*
 * Contract shared by the lens particle options: each exposes LensParticleData plus effect-specific
 * params. Each also inherits an m_5942_ that joins its type's registry key, its data and its
 * params with spaces.
 */
package lannerix.sl.shaders.system.lens.particles.options;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.lens.data.ILensParticleEffectParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;

public interface ILensParticleOptions<P extends ILensParticleEffectParams> extends ParticleOptions {
    LensParticleData data();
    P params();
    @Override
    @NotNull
    default String m_5942_() {
        // String.valueOf turns a null key into the text null instead of throwing.
        final String PARTICLE_ID = String.valueOf(ForgeRegistries.PARTICLE_TYPES.getKey(this.m_6012_()));
        return PARTICLE_ID + " " + this.data() + " " + this.params();
    }
}
