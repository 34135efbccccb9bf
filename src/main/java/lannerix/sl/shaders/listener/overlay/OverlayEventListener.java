/*
 * Keeps a list of overlay effects and forwards Forge client events to each one's handler:
 * end-of-tick updates, a pre-GUI render pass and a call after every screen render. The static stop
 * and force-out methods pick overlays by effect type and optionally shader id, then dispose them
 * or ask their phase manager to force them out.
 */
package lannerix.sl.shaders.listener.overlay;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.shaders.system.ShaderPhaseManager;
import lannerix.sl.shaders.system.overlay.OverlayEffectList;
import lannerix.sl.shaders.system.overlay.effects.IOverlayEffect;

@OnlyIn(Dist.CLIENT)
public class OverlayEventListener {
	/**
	 * Copy-on-write, so loops below iterate a snapshot; registering or removing during an event
	 * neither throws nor changes the loop in progress.
	 */
	private static final List<IOverlayEffect> OVERLAYS = new CopyOnWriteArrayList<>();
	
	public static void registerHandler(IOverlayEffect overlay) {
		OVERLAYS.add(overlay);
	}
	
	public static void unregister(IOverlayEffect overlay) {
		OVERLAYS.remove(overlay);
	}
	
	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// Only the END phase reaches the handlers, so each overlay ticks once per client tick.
		if (event.phase == TickEvent.Phase.START) return;
		
		for (IOverlayEffect overlay : OVERLAYS) {
			overlay.overlayHandler().onClientTick();
		}
	}
	
	@SubscribeEvent
	public static void onRender(RenderGuiEvent.Pre event) {
		for (IOverlayEffect overlay : OVERLAYS) {
			overlay.overlayHandler().onRender(event);
		}
	}
	
	@SubscribeEvent
	public static void onResize(ScreenEvent.Render.Post event) {
		for (IOverlayEffect effect : OVERLAYS) {
			effect.overlayHandler().onResize();
		}
	}
	
	
	public static void stopEffectAs(OverlayEffectList type, String id) {
		for (IOverlayEffect overlay : OVERLAYS) {
			if (overlay.effectType() == type) {
				String shaderId = overlay.shaderId();
				// An overlay with a null shader id never matches, and neither does a null id
				// argument.
				if (shaderId != null && shaderId.equals(id)) {
					overlay.dispose();
				}
			}
		}
	}
	
	public static void stopAll() {
		for (IOverlayEffect overlay : OVERLAYS) {
			overlay.dispose();
		}
	}
	
	public static void stopAllTypes(OverlayEffectList type) {
		for (IOverlayEffect overlay : OVERLAYS) {
			if (overlay.effectType() == type) {
				overlay.dispose();
			}
		}
	}
	
	public static void forceOutAllTypes(OverlayEffectList type, ShaderPhaseManager.ForceOutMode mode) {
		for (IOverlayEffect overlay : OVERLAYS) {
			if (overlay.effectType() == type) {
				// Unlike the stop methods, dispose is not called here; the exit is left to the
				// overlay's phase manager.
				overlay.overlayHandler().getPhaseManager().forceOut(mode);
			}
		}
	}
	
	public static void forceOutEffectAs(OverlayEffectList type, String id, ShaderPhaseManager.ForceOutMode mode) {
		for (IOverlayEffect overlay : OVERLAYS) {
			if (overlay.effectType() != type) continue;
			
			String shaderId = overlay.shaderId();
			if (shaderId != null && shaderId.equals(id)) {
				overlay.overlayHandler().getPhaseManager().forceOut(mode);
			}
		}
	}
	
	public static List<IOverlayEffect> activeOverlays() {
		// Returns an unmodifiable copy, so callers cannot change the registered list through it.
		return List.copyOf(OVERLAYS);
	}
}
