package lannerix.sl.shaders.api;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.Minecraft;

import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.shaders.system.overlay.effects.IOverlayEffect;
import lannerix.sl.shaders.system.overlay.effects.VignetteOverlayEffect;

/**
 * Starts screen overlays on this client. The effect registers itself and runs until its phases end.
 */
public class OverlayEffectsRunner {
    public static IOverlayEffect runVignette(@Nullable String id, int in, int hold, int out, float strength, RGB color) {
        return new VignetteOverlayEffect(Minecraft.m_91087_(), id, in, hold, out, strength, color);
    }
}
