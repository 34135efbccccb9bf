/*
 * Loads one shader program per lens effect when the client registers shaders, and keeps the loaded
 * programs in a map keyed by effect for renderers to fetch. A list pairs each shader path with its
 * effect; the event handler builds a ShaderInstance for the particle vertex format from each path,
 * and the event's callback stores it under the matching key. Lookups succeed only after that event
 * has run.
 */
package lannerix.sl.shaders.lens.registry;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RegisterShadersEvent;

import lannerix.sl.shaders.lens.LensEffectList;

public class RegistryShaderInstance {

    /**
     * Holds at most one program per effect; a later load for the same key, such as on a resource
     * reload, replaces the earlier one.
     */
    private static final Map<LensEffectList, ShaderInstance> SHADERS =
            new EnumMap<>(LensEffectList.class);

    private record ShaderDef(String path, LensEffectList key) {}

    private static final List<ShaderDef> DEFINITIONS = List.of(
            new ShaderDef("distortion/lens_distortion", LensEffectList.DISTORTION),
            new ShaderDef("distortion/lens_wave_distortion", LensEffectList.WAVE_DISTORTION),
            new ShaderDef("distortion/lens_phase_noise", LensEffectList.PHASE_NOISE),

            new ShaderDef("color/lens_color_wave_distortion", LensEffectList.COLOR_WAVE_DISTORTION),
            new ShaderDef("color/lens_hue_rotation", LensEffectList.HUE_ROTATION),
            new ShaderDef("color/lens_color_grade", LensEffectList.COLOR_GRADE),

            new ShaderDef("chromatic/lens_chromatic_aberration", LensEffectList.CHROMATIC_ABERRATION),
            new ShaderDef("chromatic/lens_advanced_chromatic_aberration", LensEffectList.ADVANCED_CHROMATIC_ABERRATION),

            new ShaderDef("image/lens_posterize", LensEffectList.POSTERIZE),
            new ShaderDef("image/lens_sharpen", LensEffectList.SHARPEN),

            new ShaderDef("shining/lens_shining", LensEffectList.SHINING)
    );

    @SubscribeEvent
    public static void registerShaderInstances(RegisterShadersEvent event) throws IOException {

        ResourceProvider provider = event.getResourceProvider();

        for (ShaderDef def : DEFINITIONS) {

            // A path like "image/lens_posterize" becomes the id slm_shaders:image/lens_posterize.
            // If loading throws IOException the loop stops and later definitions are not
            // registered.
            event.registerShader(
                    new ShaderInstance(
                            provider,
                            ResourceLocation.fromNamespaceAndPath("slm_shaders", def.path()),
                            DefaultVertexFormat.PARTICLE
                    ),
                    shader -> SHADERS.put(def.key(), shader)
            );
        }
    }

    /**
     * Returns null for an effect with no definition or before its shader has been loaded.
     */
    public static ShaderInstance get(LensEffectList key) {
        return SHADERS.get(key);
    }
}
