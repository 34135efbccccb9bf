// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package com.mojang.blaze3d.systems;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.joml.Matrix4f;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/** Keeps the render state that a draw reads; there is no device. */
public class RenderSystem {
    private static Supplier<ShaderInstance> shader = () -> null;
    private static final Map<Integer, ResourceLocation> TEXTURES = new HashMap<>();

    /** The game's perspective: 70 degrees of view over the window's aspect ratio, near 0.05, far 256. */
    public static Matrix4f getProjectionMatrix() {
        Window window = Minecraft.m_91087_().m_91268_();
        return new Matrix4f().perspective((float) Math.toRadians(70), (float) window.m_85441_() / window.m_85442_(), 0.05f, 256f);
    }
    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier; }
    public static ShaderInstance getShader() { return shader.get(); }
    public static void setShaderTexture(int unit, ResourceLocation texture) { TEXTURES.put(unit, texture); }
    public static void setShaderTexture(int unit, int textureId) { TEXTURES.put(unit, new ResourceLocation("texture", String.valueOf(textureId))); }
    public static void blendFunc(GlStateManager.SourceFactor source, GlStateManager.DestFactor dest) { }
    public static void depthFunc(int function) { }
    public static void enableBlend() { }
    public static void disableBlend() { }
    public static void defaultBlendFunc() { }
    public static void enableDepthTest() { }
    public static void disableDepthTest() { }
    public static void depthMask(boolean flag) { }
}
