/*
 * Loads one ShaderInstance per OverlayEffectList constant when the shader registration event
 * fires. The loaded instances go into a static EnumMap keyed by effect, and get and getInstance
 * read that map. Entries exist only after the registration callbacks have run.
 */
package lannerix.sl.shaders.system.overlay.registry;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.shaders.system.overlay.OverlayEffectList;

public class RegistryShaderOverlayInstance  {

    /**
     * The EnumMap iterates in constant order and allows at most one shader per effect.
     */
    private static final Map<OverlayEffectList, ShaderInstance> SHADERS = new EnumMap<>(OverlayEffectList.class);

    @SubscribeEvent
    public static void registerShaderInstances(RegisterShadersEvent event) throws IOException {
        ResourceProvider provider = event.getResourceProvider();

        for (OverlayEffectList effect : OverlayEffectList.values()) {
            // An IOException from any effect leaves the method, so later effects in the loop are
            // not built.
            ShaderInstance shaderInstance = effect.buildShaderInstance(provider);
            // The map is filled from the registration callback with the instance the event hands
            // back; until that runs, get returns null for the key.
            event.registerShader(shaderInstance, shader -> SHADERS.put(effect, shader));
        }
    }

    public static ShaderInstance get(OverlayEffectList key) {
        return SHADERS.get(key);
    }

    /**
     * Returns the shared map itself, so callers see later puts and can change it.
     */
    public static Map<OverlayEffectList, ShaderInstance> getInstance() {
        return SHADERS;
    }
}
