// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

import console.ConsoleGame;

/** Draws nothing: prints the draw with the shader set in RenderSystem and its uniforms. */
public class BufferUploader {
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        var shader = RenderSystem.getShader();
        if (shader != null) {
            // The game sets the matrices itself when it applies a shader.
            shader.m_173356_("ProjMat").m_5941_(RenderSystem.getProjectionMatrix().get(new float[16]));
            shader.m_173356_("ModelViewMat").m_5941_(new org.joml.Matrix4f().get(new float[16]));
        }
        ConsoleGame.print("draw " + (shader == null ? "none" : shader.describe()) + " " + buffer.mode() + " "
                + buffer.vertices() + (shader == null ? "" : shader.uniformValues()));
    }
}
