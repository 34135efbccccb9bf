/*
 * Keeps a client-side registry of chain effects, passes Forge client events to each registered
 * effect's handler, and lets callers stop or fade out effects by type and shader id. Effects are
 * added with registerHandler and removed from the list only through unregister. The stop methods
 * call dispose, and the force-out methods start an out phase on effects that implement
 * IPhaseChain.
 */
package lannerix.sl.shaders.listener.chains;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.shaders.system.IPhaseChain;
import lannerix.sl.shaders.system.ShaderPhaseManager;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.system.chains.effects.IChainEffect;

@OnlyIn(Dist.CLIENT)
public class ChainEventListener {
  /**
   * Copy-on-write, so dispose or unregister can run while a loop below iterates; each loop walks
   * the list as it was when that loop began. Registering the same effect twice adds it twice.
   */
  private static final List<IChainEffect> EFFECTS = new CopyOnWriteArrayList<>();

  public static void registerHandler(IChainEffect handler) {
    EFFECTS.add(handler);
  }

  @SubscribeEvent
  public static void onClientTick(TickEvent.ClientTickEvent event) {
    // Handlers tick once per client tick, in the END phase.
    if (event.phase == TickEvent.Phase.START) return;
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

  /**
   * This event fires after every screen render, not only when the window changes size, so onResize
   * handlers run on each frame a screen is drawn.
   */
  @SubscribeEvent
  public static void onResize(ScreenEvent.Render.Post event) {
    for (IChainEffect effect : EFFECTS) {
      effect.handler().onResize();
    }
  }

  public static void stopEffectAs(ShaderEffectList type,
      String id) {
    for (IChainEffect effect : EFFECTS) {
      if (effect.effectType() == type) {
        String shaderId = effect.shaderId();
        // A null id passed in matches nothing, and effects with no shader id are never stopped
        // here.
        if (shaderId != null && shaderId.equals(id)) {
          effect.dispose();
        }
      }
    }
  }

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

  public static void forceOutAllTypes(ShaderEffectList type) {
    for (IChainEffect effect : EFFECTS) {
      if (effect.effectType() == type && effect instanceof IPhaseChain phase) {
        phase.forceStartOutPhase();
      }
    }
  }
  public static void forceOutAllTypes(ShaderEffectList type, ShaderPhaseManager.ForceOutMode forceOutMode) {
    for (IChainEffect effect : EFFECTS) {
      if (effect.effectType() == type && effect instanceof IPhaseChain phase) {
        phase.forceStartOutPhase(forceOutMode);
      }
    }
  }

  public static void forceOutEffectAs(ShaderEffectList type,
      String id) {
    for (IChainEffect effect : EFFECTS) {
      if (effect.effectType() != type) continue;

      String shaderId = effect.shaderId();
      if (shaderId == null) continue;

      // Effects whose type and id match but that don't implement IPhaseChain are left untouched.
      if (effect instanceof IPhaseChain phase && shaderId.equals(id)) {
        phase.forceStartOutPhase();
      }
    }
  }
  public static void forceOutEffectAs(ShaderEffectList type,
      String id, ShaderPhaseManager.ForceOutMode forceOutMode) {
    for (IChainEffect effect : EFFECTS) {
      if (effect.effectType() != type) continue;

      String shaderId = effect.shaderId();
      if (shaderId == null) continue;

      if (effect instanceof IPhaseChain phase && shaderId.equals(id)) {
        phase.forceStartOutPhase(forceOutMode);
      }
    }
  }
  public static void unregister(IChainEffect effect) {
    // If the effect was registered more than once, only its first occurrence is removed.
    EFFECTS.remove(effect);
  }

  public static List<IChainEffect> activeEffects() {
    // Returns an unmodifiable snapshot, so later registrations don't appear in it. A null entry in
    // the list would make this call throw.
    return List.copyOf(EFFECTS);
  }
}
