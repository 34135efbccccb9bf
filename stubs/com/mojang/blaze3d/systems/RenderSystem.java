// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package com.mojang.blaze3d.systems;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/** Keeps the render state that a draw reads; there is no device. */
public class RenderSystem {
    private static Supplier<ShaderInstance> shader = () -> null;
    private static final Map<Integer, ResourceLocation> TEXTURES = new HashMap<>();

    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier; }
    public static ShaderInstance getShader() { return shader.get(); }
    public static void setShaderTexture(int unit, ResourceLocation texture) { TEXTURES.put(unit, texture); }
    public static ResourceLocation getShaderTexture(int unit) { return TEXTURES.get(unit); }
    public static void enableBlend() { }
    public static void disableBlend() { }
    public static void defaultBlendFunc() { }
    public static void enableDepthTest() { }
    public static void disableDepthTest() { }
    public static void depthMask(boolean flag) { }
}
