package lannerix.sl.shaders.system.chains.effects;

import net.minecraft.client.renderer.PostChain;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import lannerix.sl.shaders.listener.chains.ChainEventListener;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.system.chains.handler.ShaderEventHandler;

/**
 * A running post chain effect. These effects exist only on the client.
 */
@OnlyIn(Dist.CLIENT)
public interface IChainEffect {
    String shaderId();
    ShaderEffectList effectType();
    PostChain chain();
    ShaderEventHandler handler();

    /**
     * The handler records the window's size here, so texel sizes are known from the first update.
     */
    default void registerEffect() {
        handler().onResize();
        ChainEventListener.registerHandler(this);
    }

    default void unRegisterEffect() {
        ChainEventListener.unregister(this);
    }

    /**
     * The effect leaves the listener first, and only then is its chain closed.
     */
    default void dispose() {
        unRegisterEffect();
        chain().close();
    }
}
