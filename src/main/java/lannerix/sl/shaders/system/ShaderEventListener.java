/*
 * Keeps a static registry of chain effects and fans the client tick, render stage and
 * post-screen-render events out to each effect's handler. Callers can also dispose effects or
 * force their out phase, selected by effect type and optionally by shader id. The backing list is
 * copy-on-write, so each loop walks a snapshot, and effects added or removed during a loop do not
 * disturb it.
 */
package lannerix.sl.shaders.system;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

import lannerix.sl.shaders.chains.IChainEffect;
import lannerix.sl.shaders.chains.IPhaseChain;
import lannerix.sl.shaders.chains.ShaderEffectList;

@OnlyIn(Dist.CLIENT)
public class ShaderEventListener {
    private static final List<IChainEffect> EFFECTS = new CopyOnWriteArrayList<>();

    public static void registerHandler(IChainEffect effect) {
        // Duplicates are allowed, so an effect registered twice has its handler driven twice per
        // event.
        EFFECTS.add(effect);
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        for (IChainEffect effect : EFFECTS) {
            effect.handler().onClientTick();
        }
    }

    @SubscribeEvent
    public static void onRender(RenderLevelStageEvent event) {
        for (IChainEffect effect : EFFECTS) {
            effect.handler().onRender(event);
        }
    }

    @SubscribeEvent
    public static void onResize(ScreenEvent.Render.Post event) {
        for (IChainEffect effect : EFFECTS) {
            effect.handler().onResize();
        }
    }

    /**
     * Disposes every effect of the given type whose shader id equals id. Effects with a null id
     * never match, and a null id argument matches nothing.
     */
    public static void stopEffectAs(ShaderEffectList type, String id) {
        for (IChainEffect effect : EFFECTS) {
            if (effect.effectType() == type) {
                String shaderId = effect.shaderId();
                if(shaderId != null) {
                    if (shaderId.equals(id)) {
                        effect.dispose();
                    }
                }
            }
        }
    }

    /**
     * Each effect is disposed but stays in the list unless it is removed through unregister.
     */
    public static void stopAll() {
        for (IChainEffect effect : EFFECTS) {
            effect.dispose();
        }
    }

    public static void stopAllTypes(ShaderEffectList type) {
        for (IChainEffect effect : EFFECTS) {
            if (effect.effectType() == type) {
                effect.dispose();
            }
        }
    }
    /**
     * Only effects that implement IPhaseChain are forced into their out phase; other effects of
     * the type are left running.
     */
    public static void forceOutAllTypes(ShaderEffectList type) {
        for (IChainEffect effect : EFFECTS) {
            if (effect.effectType() != type) continue;
            if (!(effect instanceof IPhaseChain phase)) continue;
            phase.forceStartOutPhase();
        }
    }

    /**
     * Same selection as the overload above, but passes the given ForceOutMode on to each phase
     * chain.
     */
    public static void forceOutAllTypes(ShaderEffectList type, ShaderPhaseManager.ForceOutMode forceOutMode) {
        for (IChainEffect effect : EFFECTS) {
            if (effect.effectType() != type) continue;
            if (!(effect instanceof IPhaseChain phase)) continue;
            phase.forceStartOutPhase(forceOutMode);
        }
    }

    /**
     * Needs a matching type, a non-null shader id equal to id, and an IPhaseChain effect; any
     * effect that fails one of these checks is passed over.
     */
    public static void forceOutEffectAs(ShaderEffectList type, String id) {
        for (IChainEffect effect : EFFECTS) {
            if (effect.effectType() != type) continue;

            String shaderId = effect.shaderId();
            if (shaderId == null) continue;
            if (!(effect instanceof IPhaseChain phase)) continue;
            if (!shaderId.equals(id)) continue;
            phase.forceStartOutPhase();
        }
    }

    public static void forceOutEffectAs(ShaderEffectList type, String id, ShaderPhaseManager.ForceOutMode forceOutMode) {
        for (IChainEffect effect : EFFECTS) {
            if (effect.effectType() != type) continue;

            String shaderId = effect.shaderId();
            if (shaderId == null) continue;
            if (!(effect instanceof IPhaseChain phase)) continue;

            if (shaderId.equals(id)) {
                phase.forceStartOutPhase(forceOutMode);
            }
        }
    }

    /**
     * List.remove drops only the first occurrence, so an effect registered twice needs two calls.
     */
    public static void unregister(IChainEffect effect) {
        EFFECTS.remove(effect);
    }

    /**
     * Returns an unmodifiable copy, so later registrations do not show up in a list already
     * returned.
     */
    public static List<IChainEffect> activeEffects() {
        return List.copyOf(EFFECTS);
    }
}
