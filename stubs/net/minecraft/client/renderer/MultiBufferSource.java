// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

/** Hands out the buffer of a render type. */
public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    /** One buffer at a time: asking for another render type draws what the last one holds. */
    class BufferSource implements MultiBufferSource {
        private final BufferBuilder builder = new BufferBuilder();
        private RenderType current;

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            if (current != renderType) {
                endBatch();
                current = renderType;
                builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
            }
            return builder;
        }

        public void endBatch() {
            if (current == null) return;
            RenderSystem.setShader(current.shader());
            RenderSystem.setShaderTexture(0, current.texture());
            BufferUploader.m_231202_(builder.m_231175_());
            current = null;
        }
    }
}
