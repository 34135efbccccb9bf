/*
 * Builds one shader instance for each ParticleEffectList constant when the shader registration
 * event fires, and keeps the loaded instances in a static enum map keyed by effect. The map is
 * filled only through the event's callbacks, so lookups return null for any effect whose callback
 * has not run yet.
 */
package lannerix.sl.shaders.system.particles.registry;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.shaders.system.particles.ParticleEffectList;

public class RegistryShaderParticleInstance {
    /**
     * Shared static store written only by the registration callbacks below; an EnumMap keeps
     * entries in the effect enum's declaration order.
     */
    private static final Map<ParticleEffectList, ShaderInstance> SHADERS = new EnumMap<>(ParticleEffectList.class);

    @SubscribeEvent
    public static void registerShaderInstances(RegisterShadersEvent event) throws IOException {
        ResourceProvider provider = event.getResourceProvider();
        // An IOException from any build leaves the loop at that effect, so the effects after it
        // are never registered.
        for (ParticleEffectList effect : ParticleEffectList.values()) {
            ShaderInstance shaderInstance = effect.buildShaderInstance(provider);
            // The entry is stored from the callback rather than straight after building, so the
            // map holds the instance the event hands back once it is loaded.
            event.registerShader(shaderInstance, shader -> SHADERS.put(effect, shader));
        }
    }

    /**
     * Returns null for an effect that has not been registered yet.
     */
    public static ShaderInstance get(ParticleEffectList key) {
        return SHADERS.get(key);
    }

    /**
     * Returns the live map, not a copy, so any change a caller makes also changes what get
     * returns.
     */
    public static Map<ParticleEffectList, ShaderInstance> getInstance() {
        return SHADERS;
    }
}
