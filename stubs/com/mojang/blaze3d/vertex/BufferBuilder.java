// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package com.mojang.blaze3d.vertex;

/** Counts the vertices of one draw; the console game's renderer has nothing else to keep. */
public class BufferBuilder implements VertexConsumer {
    private VertexFormat.Mode mode;
    private int vertices;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        this.vertices = 0;
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) { return this; }

    @Override
    public VertexConsumer m_7421_(float u, float v) { return this; }

    @Override
    public VertexConsumer m_85950_(float r, float g, float b, float a) { return this; }

    @Override
    public VertexConsumer m_85969_(int light) { return this; }

    @Override
    public void m_5752_() { vertices++; }

    public RenderedBuffer m_231175_() {
        return new RenderedBuffer(mode, vertices);
    }

    public record RenderedBuffer(VertexFormat.Mode mode, int vertices) {
    }
}
