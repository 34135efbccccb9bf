package lannerix.sl.shaders.system.lens.registry;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.shaders.system.lens.LensEffectList;

/**
 * Creates and registers a shader instance for every lens effect when shaders are registered.
 */
public class RegistryShaderLensInstance {
    /**
     * EnumMap rejects null keys. An entry appears only after its shader callback runs, so get()
     * returns null before that point.
     */
    private static final Map<LensEffectList, ShaderInstance> SHADERS = new EnumMap<>(LensEffectList.class);

    @SubscribeEvent
    public static void registerShaderInstances(RegisterShadersEvent event) throws IOException {
        ResourceProvider provider = event.getResourceProvider();

        for (LensEffectList effect : LensEffectList.values()) {
            // An IOException here ends the loop, and effects later in the enum get no shader.
            ShaderInstance shaderInstance = effect.buildShaderInstance(provider);
            // The map is filled from the callback's argument, so each reload replaces the entry
            // with the instance the event registered.
            event.registerShader(shaderInstance, shader -> SHADERS.put(effect, shader));
        }
    }

    /**
     * Returns the shader instance for the given enum key.
     */
    public static ShaderInstance get(LensEffectList key) {
        return SHADERS.get(key);
    }

    /**
     * Returns the shader map.
     */
    public static Map<LensEffectList, ShaderInstance> getInstance() {
        // This returns the live map, not a copy, so callers see later reloads and can change its
        // contents.
        return SHADERS;
    }
}
