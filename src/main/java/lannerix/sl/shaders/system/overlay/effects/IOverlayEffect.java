/*
 * Client-side contract for a running overlay effect. It exposes its id, its effect type and its
 * shader handler, and it attaches to OverlayEventListener through registerEffect and detaches
 * through unRegisterEffect.
 */
package lannerix.sl.shaders.system.overlay.effects;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import lannerix.sl.shaders.listener.overlay.OverlayEventListener;
import lannerix.sl.shaders.system.overlay.OverlayEffectList;
import lannerix.sl.shaders.system.overlay.handler.OverlayShaderHandler;

@OnlyIn(Dist.CLIENT)
public interface IOverlayEffect {
    String shaderId();
    OverlayEffectList effectType();
    OverlayShaderHandler overlayHandler();

    default OverlayShaderHandler getHandler() {
        return overlayHandler();
    }

    /**
     * Unregisters first, so the listener drops the effect before its handler is closed.
     */
    default void dispose() {
        unRegisterEffect();
        overlayHandler().close();
    }

    default void unRegisterEffect() {
        OverlayEventListener.unregister(this);
    }

    default void registerEffect() {
        OverlayEventListener.registerHandler(this);
    }
}
