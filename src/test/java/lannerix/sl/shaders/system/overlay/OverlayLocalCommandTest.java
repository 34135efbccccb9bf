/*
 * Runs the local vignette overlay command and reads its draw lines tick by tick: the rise, hold
 * and fall, a cancel, and argument errors that print a failure without stopping the game.
 */
package lannerix.sl.shaders.system.overlay;

import lannerix.sl.shaders.Game;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import console.ConsoleGame;

class OverlayLocalCommandTest {

    @Test
    void vignetteRisesHoldsFallsAndEnds() {
        assertEquals(List.of(), Game.run("/sl module shader<Overlay-Local> run vignette 2 1 2 0.8 255,0,0"));
        // With times 2 1 2 and intensity 0.8, the draws read 0.4, 0.8, 0.8, 0.4: halfway up, full,
        // the hold, then halfway down. u_Time counts 1 to 4, and the last two ticks draw nothing.
        List<String> frames = Game.run("tick 6");
        assertEquals(List.of(
                "draw slmshaders:overlays/vignette QUADS 4 u_Time=1 u_ScreenSize=427,240 u_Intensity=0.4 u_Color=1,0,0",
                "draw slmshaders:overlays/vignette QUADS 4 u_Time=2 u_ScreenSize=427,240 u_Intensity=0.8 u_Color=1,0,0",
                "draw slmshaders:overlays/vignette QUADS 4 u_Time=3 u_ScreenSize=427,240 u_Intensity=0.8 u_Color=1,0,0",
                "draw slmshaders:overlays/vignette QUADS 4 u_Time=4 u_ScreenSize=427,240 u_Intensity=0.4 u_Color=1,0,0"), frames);
    }

    @Test
    void cancelEndsAtOnce() {
        Game.run("/sl module shader<Overlay-Local> run vignette 1 50 1 1 0,0,255");
        assertEquals(1, Game.run("tick").size());
        // Cancel prints nothing, and the 50-tick hold ends at once.
        assertEquals(List.of(), Game.run("/sl module shader<Overlay-Local> cancel vignette"));
        assertEquals(List.of(), Game.run("tick"));
    }

    @Test
    void badArgumentsPrintTheFailureAndTheGameGoesOn() {
        // A colour needs three parts, and the first time may not be negative.
        assertTrue(Game.run("/sl module shader<Overlay-Local> run vignette 1 1 1 1 255,0").get(0).startsWith("Invalid colour '255,0'"));
        assertTrue(Game.run("/sl module shader<Overlay-Local> run vignette -1 1 1 1 255,0,0").get(0).startsWith("Integer must not be less than 0"));
        assertTrue(Game.run("/sl module shader<Overlay-Local> cancel fog").get(0).contains("No enum constant"));
        assertEquals(List.of(), Game.run("tick"));
    }
}
