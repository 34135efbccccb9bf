/*
 * Spawns lens particles through commands and checks each frame. Every tick first blits framebuffer
 * 1 into framebuffer 2, and then each batch draws. Game.run drops that capture line, so
 * ConsoleGame.get().run is used where the capture is checked.
 */
package lannerix.sl.shaders.system.lens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import lannerix.sl.shaders.Game;

import console.ConsoleGame;

class LensParticlesTest {
    private static final String CAPTURE = "blit framebuffer 1 854x480 -> framebuffer 2 854x480";

    @Test
    void lensCommandsCaptureTheSceneAndDrawTheirBatchesUntilTheirLifetimeEnds() {
        ConsoleGame.get().run("/sl module shader<Lens> simple effect color_grade 1 2 0 true hexagon 1.2 1.1 0.1 0.3");
        // The hexagon shape prints as Shape=9, and the four numbers after it arrive as saturation,
        // contrast, brightness and temperature.
        assertEquals(List.of(CAPTURE, "draw slmshaders:lens/lens_color_grade QUADS 4 Shape=9 SpriteMin=0,0 SpriteMax=1,1 ScreenSize=854,480 "
                + "Saturation=1.2 Contrast=1.1 Brightness=0.1 Temperature=0.3"), ConsoleGame.get().run("tick"));
        Game.run("tick");
        // After the lifetime, only the capture is printed; it still runs when no particle is left.
        assertEquals(List.of(CAPTURE), ConsoleGame.get().run("tick"));
        // The blob shape is echoed by its enum constant, LensParticleShape.BLOB.
        assertTrue(Game.run("/sl module shader<Lens> simple effect distortion 1 3 0 true blob 0.2").get(0).contains("LensParticleShape.BLOB"));
    }

    @Test
    void equalParticlesShareOneDrawAndOthersGetTheirOwn() {
        Game.run("/sl module shader<Lens> simple effect chromatic_aberration 1 1 0 true circle 0.5");
        Game.run("/sl module shader<Lens> simple effect chromatic_aberration 1 1 0 true circle 0.5");
        Game.run("/sl module shader<Lens> simple effect chromatic_aberration 1 1 0 true ring 0.5");
        List<String> frame = Game.run("tick");
        // Two equal circles share one draw of 8 vertices, two quads, with Shape=0. The ring gets
        // its own 4-vertex draw with Shape=7.
        assertEquals(2, frame.size());
        assertTrue(frame.contains("draw slmshaders:lens/lens_chromatic_aberration QUADS 8 Shape=0 SpriteMin=0,0 SpriteMax=1,1 ScreenSize=854,480 Intensity=0.5"));
        assertTrue(frame.contains("draw slmshaders:lens/lens_chromatic_aberration QUADS 4 Shape=7 SpriteMin=0,0 SpriteMax=1,1 ScreenSize=854,480 Intensity=0.5"));
        assertEquals(List.of(), Game.run("tick"));
    }

    @Test
    void theShapeArgumentSuggestsShapeNames() {
        assertEquals(List.of("suggestions rectangle rhombus ring"), Game.run("suggest /sl module shader<Lens> simple effect posterize 1 20 0 true r"));
    }
}
