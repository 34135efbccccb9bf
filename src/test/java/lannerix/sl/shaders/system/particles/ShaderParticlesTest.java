/*
 * Checks that commands spawn particles that draw in batches until their lifetime ends, and that
 * options round-trip through the JSON codec. It also checks directly built particles for size,
 * motion, removal and billboard geometry. geometry hands a particle a VertexConsumer that records
 * vertex positions.
 */
package lannerix.sl.shaders.system.particles;

import lannerix.sl.shaders.Game;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.shaders.system.particles.data.EmberShaderParams;
import lannerix.sl.shaders.system.particles.data.LightningShaderParams;
import lannerix.sl.shaders.system.particles.particles.AShaderParticle;
import lannerix.sl.shaders.system.particles.particles.EmberShaderParticle;
import lannerix.sl.shaders.system.particles.particles.LightningShaderParticle;
import lannerix.sl.shaders.system.particles.particles.data.ShaderParticleData;
import lannerix.sl.shaders.system.particles.particles.options.EmberShaderOption;
import lannerix.sl.shaders.system.particles.registry.RegistryShaderParticlesType;

import console.ConsoleGame;

class ShaderParticlesTest {
    /**
     * ColorMax is 255,100,20 divided by 255: 100/255 ≈ 0.3922 and 20/255 ≈ 0.0784.
     */
    private static final String EMBER = "draw slmshaders:particles/ember QUADS 4 SpriteMin=0,0 SpriteMax=1,1 ScreenSize=854,480 TimeEffect=0.05 ColorMax=1,0.3922,0.0784 ColorMin=0,0,0";
    /**
     * Every lookup returns the same blank sprite, whatever the age and lifetime.
     */
    private static final SpriteSet SPRITES = (age, lifetime) -> new TextureAtlasSprite(new ResourceLocation("slmshaders:blank"), 0, 1, 0, 1);

    @Test
    void commandsSpawnParticlesThatAreDrawnInBatchesUntilTheirLifetimeEnds() {
        Game.run("/sl module shader<Particles> simple effect ember 1 3 0 255,100,20 0,0,0");
        assertEquals(List.of(EMBER), Game.run("tick"));
        Game.run("/sl module shader<Particles> normal effect glow_sphere 0.5 2 0 0 64 5 1 1 1 0.1 5 255,255,255");
        List<String> frame = Game.run("tick");
        // There are two batches, ember and glow_sphere; QUADS 20 is the glow spheres' five quads
        // in one draw.
        assertEquals(2, frame.size());
        assertTrue(frame.contains("draw slmshaders:particles/glow_sphere QUADS 20 SpriteMin=0,0 SpriteMax=1,1 ScreenSize=854,480 TimeEffect=0.05 Color=1,1,1"), frame.toString());
        Game.run("tick");
        // By the fourth tick both lifetimes have run out, and nothing draws.
        assertEquals(List.of(), Game.run("tick"));
        // A negative first number is rejected by the argument's lower bound of 0.
        assertTrue(Game.run("/sl module shader<Particles> simple effect ember -1 3 0 255,100,20 0,0,0").get(0).startsWith("Float must not be less than 0"));
    }

    @Test
    void leavingTheWorldDropsTheDrawnParticles() {
        Game.run("/sl module shader<Particles> simple effect ember 1 20 0 255,100,20 0,0,0");
        assertEquals(List.of(EMBER), Game.run("tick"));
        // Leaving drops the ember that drew on the tick before, so the two ticks after print
        // nothing.
        Game.run("leave");
        assertEquals(List.of(), Game.run("tick 2"));
    }

    @Test
    void optionsSurviveTheJsonCodec() {
        var options = new EmberShaderOption(new ShaderParticleData(0.5f, 40, 0.2f, Optional.of(new Vec3(0, 0.1, 0))),
                new EmberShaderParams(new RGB(1, 2, 3), new RGB(4, 5, 6)));
        var type = RegistryShaderParticlesType.EMBER.get();
        // The options must come back equal after an encode and decode through the codec from
        // m_7652_().
        JsonElement json = type.m_7652_().encode(options);
        assertEquals(options, type.m_7652_().decode(json));
        // The data object stores the third ShaderParticleData argument under the key gravity.
        assertEquals(0.2f, json.getAsJsonObject().getAsJsonObject("data").get("gravity").getAsFloat());
    }

    @Test
    void particlesShrinkOverTheirLastTwentyTicksAndMoveWithTheirVelocity() {
        var particle = new EmberShaderParticle(new ClientLevel(), 0, 0, 0, 0, 0, 0, SPRITES,
                new ShaderParticleData(2f, 30, 0f, Optional.of(new Vec3(0.5, 0, 0))), EmberShaderParams.DEFAULT);
        // Ten calls to m_5989_ leave m_5902_(1f) at the full size of 2.
        for (int i = 0; i < 10; i++) particle.m_5989_();
        assertEquals(2f, particle.m_5902_(1f));
        for (int i = 0; i < 10; i++) particle.m_5989_();
        // Ten more calls give 1.1, which is 0.55 of the full size.
        assertEquals(1.1f, particle.m_5902_(1f), 1e-6);
        List<float[]> corners = geometry(particle);
        // The 0.5 velocity along x has carried the quad past x 3; the bound is loose.
        assertTrue(corners.get(0)[0] > 3, "moved along +x: " + corners.get(0)[0]);
        // Eleven more calls make 31 in all, past the 30 given in the data, and m_107276_() turns
        // false.
        for (int i = 0; i < 11; i++) particle.m_5989_();
        assertTrue(!particle.m_107276_());
    }

    @Test
    void cameraBillboardsFaceTheCameraAndAxisBillboardsTurnAroundTheirAxis() {
        var data = new ShaderParticleData(1f, 0, 0f, Optional.empty());
        Vec3 camera = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
        var ember = new EmberShaderParticle(new ClientLevel(), camera.f_82479_ + 5, camera.f_82480_, camera.f_82481_, 0, 0, 0, SPRITES, data, EmberShaderParams.DEFAULT);
        var lightning = new LightningShaderParticle(new ClientLevel(), camera.f_82479_ + 5, camera.f_82480_, camera.f_82481_, 0, 0, 0, SPRITES, data, LightningShaderParams.DEFAULT);
        // Corners come out relative to the camera. The ember quad faces it and keeps z at 0, while
        // the lightning quad turns about its axis and keeps x at 5, its offset along x.
        for (float[] corner : geometry(ember)) assertEquals(0f, corner[2], 1e-5);
        for (float[] corner : geometry(lightning)) assertEquals(5f, corner[0], 1e-5);
        // No assertion follows; these calls only have to complete.
        ember.m_5989_();
        lightning.m_5989_();
    }

    private static List<float[]> geometry(AShaderParticle<?> particle) {
        List<float[]> corners = new ArrayList<>();
        // Only m_5483_ records a position. The other vertex calls return the consumer, so chained
        // calls keep working.
        particle.buildGeometry(new VertexConsumer() {
            public VertexConsumer m_5483_(double x, double y, double z) { corners.add(new float[]{(float) x, (float) y, (float) z}); return this; }
            public VertexConsumer m_7421_(float u, float v) { return this; }
            public VertexConsumer m_85950_(float r, float g, float b, float a) { return this; }
            public VertexConsumer m_85969_(int light) { return this; }
            public void m_5752_() { }
        }, Minecraft.m_91087_().f_91063_.m_109153_(), 1f);
        return corners;
    }
}
