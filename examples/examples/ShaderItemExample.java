/*
 * Builds example item renderers and draws them the way the game draws an item. shader() loads each
 * shader from the slmshaders namespace and turns a load failure into an unchecked exception.
 * OrbRenderer gives two named layers, each with its own shader and colour uniform, and
 * QuadRenderer draws one textured square through a single shader. draw() runs a renderer inside
 * ConsoleGame.printed and returns the captured lines. main registers the orb model first, then
 * draws a 32-item stack three times with one shared pose stack.
 */
package examples;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import lannerix.sl.shaders.system.item.IRenderPair;
import lannerix.sl.shaders.system.item.data.ShaderLayer;
import lannerix.sl.shaders.system.item.extension.ShaderItemClientExtensions;
import lannerix.sl.shaders.system.item.render.ALayeredShaderItemRenderer;
import lannerix.sl.shaders.system.item.render.AQuadShaderItemRenderer;

import console.ConsoleGame;

/**
 * How another mod uses the item renderer base classes: a layered orb (a core and a halo part,
 * each with its own shader) and a flat quad, each handed to the game through
 * ShaderItemClientExtensions and drawn as the game draws an item.
 */
public class ShaderItemExample {
    /**
     * OrbRenderer returns this location from layerLocation(), and registerModel attaches the model
     * parts to it; main calls registerModel before any draw.
     */
    public static final ModelLayerLocation ORB = new ModelLayerLocation(new ResourceLocation("example", "orb"), "main");
    public static final ResourceLocation TEXTURE = new ResourceLocation("slmshaders", "textures/particle/blank.png");

    /**
     * Wrapping the checked IOException lets this run in field initializers such as OrbRenderer's,
     * where no constructor declares it. A missing or broken shader therefore surfaces as an
     * UncheckedIOException from the constructor call.
     */
    public static ShaderInstance shader(String path) {
        try {
            return new ShaderInstance(Minecraft.m_91087_().m_91098_(), new ResourceLocation("slmshaders", path), DefaultVertexFormat.f_85813_);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class OrbRenderer extends ALayeredShaderItemRenderer {
        /**
         * Both shaders load when the renderer is constructed, so each OrbRenderer holds its own
         * pair.
         */
        private final ShaderInstance core = shader("particles/glow_sphere");
        private final ShaderInstance halo = shader("particles/eclipse");

        @Override
        protected ModelLayerLocation layerLocation() {
            return ORB;
        }

        @Override
        protected ResourceLocation texture() {
            return TEXTURE;
        }

        @Override
        protected List<ShaderLayer> layers() {
            // Layer names match the child parts "core" and "halo" built in registerModel. Each
            // uniform setter scales one colour channel by count / 64, so the 32-item stack in main
            // gives core (1, 0.5, 0) and halo (0, 0, 0.5).
            return List.of(
                    new ShaderLayer("core", texture -> RenderType.create("orb_core", () -> core, texture),
                            stack -> core.m_173356_("Color").m_5889_(1f, stack.m_41613_() / 64f, 0f)),
                    new ShaderLayer("halo", texture -> RenderType.create("orb_halo", () -> halo, texture),
                            stack -> halo.m_173356_("Color").m_5889_(0f, 0f, stack.m_41613_() / 64f)));
        }
    }

    public static class QuadRenderer extends AQuadShaderItemRenderer {
        private final ShaderInstance shader;

        public QuadRenderer(ShaderInstance shader) {
            this.shader = shader;
        }

        record Pair(ShaderInstance shader, RenderType renderType) implements IRenderPair<ShaderInstance, RenderType> {
        }

        @Override
        protected IRenderPair<ShaderInstance, RenderType> renderPair() {
            // A new RenderType is created on every call, bound to this renderer's shader and the
            // shared blank texture.
            return new Pair(shader, RenderType.create("quad", () -> shader, TEXTURE));
        }

        @Override
        protected void applyUniforms(ItemStack stack, ShaderInstance shaderInstance) {
            // For 32 items the colour becomes (0, 1, 0.5), and a full 64-item stack gives (0, 1,
            // 1).
            shaderInstance.m_173356_("Color").m_5889_(0f, 1f, stack.m_41613_() / 64f);
        }

        @Override
        protected void renderGeometry(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
            // The four corners go round the unit square in order. Each texture coordinate equals
            // its position, so the texture covers the quad exactly once, at z = 0.
            float[][] corners = {{0, 0}, {0, 1}, {1, 1}, {1, 0}};
            for (float[] c : corners) {
                buffer.m_5483_(c[0], c[1], 0).m_85950_(1f, 1f, 1f, 1f).m_7421_(c[0], c[1]).m_85969_(packedLight).m_5752_();
            }
        }
    }

    /** Draws the item as the game does and returns what was printed. */
    public static List<String> draw(ShaderItemClientExtensions<?> extensions, ItemStack stack, PoseStack poseStack) {
        // Each call gets a fresh BufferSource. endBatch runs inside the capture, so output from
        // the flushed geometry is part of the returned list.
        return ConsoleGame.printed(() -> {
            MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
            // Always renders in the GUI context, with the fixed packed light 0xF000F0 and overlay
            // 0.
            extensions.getCustomRenderer().m_108829_(stack, ItemDisplayContext.GUI, poseStack, buffers, 0xF000F0, 0);
            buffers.endBatch();
        });
    }

    /**
     * The root part holds two children whose names match the layer names in OrbRenderer.layers().
     */
    public static void registerModel() {
        Minecraft.m_91087_().m_167973_().registerLayerDefinition(ORB,
                () -> new ModelPart(0, Map.of("core", new ModelPart(1, Map.of()), "halo", new ModelPart(2, Map.of()))));
    }

    public static void main(String[] args) {
        registerModel();
        PoseStack poseStack = new PoseStack();
        // A count of 32 makes each count-scaled colour channel 0.5.
        ItemStack stack = new ItemStack("example:orb", 32);
        draw(new ShaderItemClientExtensions<>(new OrbRenderer()), stack, poseStack).forEach(System.out::println);
        draw(new ShaderItemClientExtensions<>(new QuadRenderer(shader("particles/glow_sphere"))), stack, poseStack).forEach(System.out::println);
        // This draw passes null as the quad renderer's shader.
        draw(new ShaderItemClientExtensions<>(new QuadRenderer(null)), stack, poseStack).forEach(System.out::println);
        // All three draws share this pose stack, so the printed depth reflects whatever the
        // renderers left on it.
        System.out.println("pose stack depth " + poseStack.depth());
    }
}
