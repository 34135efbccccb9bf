/*
 * Draws the example orb and quad renderers through ShaderItemClientExtensions and compares the
 * printed draw lines, checking that the pose stack ends at depth 1. The second test swaps in a
 * model with fewer parts.
 */
package lannerix.sl.shaders.system.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.item.ItemStack;

import lannerix.sl.shaders.system.item.extension.ShaderItemClientExtensions;

import examples.ShaderItemExample;

class ItemRenderersTest {
    private final ItemStack stack = new ItemStack("example:orb", 32);

    @Test
    void theExampleRenderersDrawTheirLayersAndQuadAndRestoreThePoseStack() {
        ShaderItemExample.registerModel();
        PoseStack poseStack = new PoseStack();
        // The orb draws two layers of 24 and 48 vertices, each with its own program and colour.
        assertEquals(List.of(
                "draw slmshaders:particles/glow_sphere QUADS 24 SpriteMin=0,0 SpriteMax=0,0 ScreenSize=0,0 TimeEffect=0 Color=1,0.5,0",
                "draw slmshaders:particles/eclipse QUADS 48 SpriteMin=0,0 SpriteMax=0,0 ScreenSize=0,0 TimeEffect=0 Color=0,0,0.5"),
                ShaderItemExample.draw(new ShaderItemClientExtensions<>(new ShaderItemExample.OrbRenderer()), stack, poseStack));
        // A new PoseStack holds one pose, so depth 1 means every push was popped.
        assertEquals(1, poseStack.depth());
        var quad = new ShaderItemExample.QuadRenderer(ShaderItemExample.shader("particles/glow_sphere"));
        assertEquals(List.of("draw slmshaders:particles/glow_sphere QUADS 4 SpriteMin=0,0 SpriteMax=0,0 ScreenSize=0,0 TimeEffect=0 Color=0,1,0.5"),
                ShaderItemExample.draw(new ShaderItemClientExtensions<>(quad), stack, poseStack));
        // A quad renderer with no shader draws nothing.
        assertEquals(List.of(), ShaderItemExample.draw(new ShaderItemClientExtensions<>(new ShaderItemExample.QuadRenderer(null)), stack, poseStack));
        assertEquals(1, poseStack.depth());
    }

    @Test
    void aFailingDrawStillRestoresThePoseStackAndAReloadBakesTheModelAgain() {
        // Replaces the ORB layer with a model that holds only a core part; after this, the orb
        // draws just its glow_sphere layer.
        Minecraft.m_91087_().m_167973_().registerLayerDefinition(ShaderItemExample.ORB, () -> new ModelPart(0, Map.of("core", new ModelPart(1, Map.of()))));
        var renderer = new ShaderItemExample.OrbRenderer();
        PoseStack poseStack = new PoseStack();
        assertEquals(List.of("draw slmshaders:particles/glow_sphere QUADS 24 SpriteMin=0,0 SpriteMax=0,0 ScreenSize=0,0 TimeEffect=0 Color=1,0.5,0"),
                ShaderItemExample.draw(new ShaderItemClientExtensions<>(renderer), stack, poseStack));
        // Depth stays at 1 even though only one of the two layers drew.
        assertEquals(1, poseStack.depth());

        ShaderItemExample.registerModel();
        // Registering the full model again does not change this renderer, which still draws one
        // layer.
        assertEquals(1, ShaderItemExample.draw(new ShaderItemClientExtensions<>(renderer), stack, poseStack).size());
        // After m_6213_ is called with m_91098_(), the renderer picks up the full model and draws
        // both layers.
        renderer.m_6213_(Minecraft.m_91087_().m_91098_());
        assertEquals(2, ShaderItemExample.draw(new ShaderItemClientExtensions<>(renderer), stack, poseStack).size());
    }
}
