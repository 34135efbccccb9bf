/*
 * Runs each local effect through its command and checks the first frame's post line against the
 * given values, then checks that the chain ends once its phases are spent. Further tests cover
 * cancelling by type, suggestions, following a resized window, argument clamps, impact frame
 * timing, and the failures that bad commands print.
 */
package lannerix.sl.shaders.system.chains;

import lannerix.sl.shaders.Game;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import console.ConsoleGame;
import lannerix.sl.shaders.listener.chains.ChainEventListener;

class LocalEffectsCommandTest {

    /** Each effect's arguments after "run" (times 1 1 1), and the first program line of its first frame. */
    private static final Map<String, String> EFFECTS = Map.ofEntries(
            Map.entry("radial_blur_in 1 1 1 0.5 8", "blur/radial_blur_in OutSize=854,480 Strength=0.5 Samples=8 Progress=1"),
            Map.entry("radial_blur_out 1 1 1 0.5 8", "blur/radial_blur_out OutSize=854,480 Strength=0.5 Samples=8 Progress=1"),
            Map.entry("noise_overlay 2 0.5 2 255,255,255", "distortion/noise_overlay OutSize=854,480 TimeEffect=0 Intensity=0.25 Scale=2 ColorFilter=1,1,1"),
            Map.entry("color_overlay 1 1 1 0.5 255,0,0", "color/color_overlay OutSize=854,480 ColorFilter=1,0,0 Intensity=0.5 Progress=1"),
            Map.entry("chromatic_aberration 1 1 1 0.7", "chromatic/chromatic_aberration OutSize=854,480 Intensity=0.7 Progress=1"),
            Map.entry("advanced_chromatic_aberration 1 1 1 0.7 0.3", "chromatic/advanced_chromatic_aberration OutSize=854,480 Intensity=0.7 Progress=1 Radius=0.3"),
            Map.entry("focus_blur 1 1 1 0.5 0.2 3 4", "blur/focus_blur OutSize=854,480 Strength=0.5 Progress=1 Radius=0.2 FallOff=3 MaxBlur=4"),
            Map.entry("phase_noise 1 1 1 0.4", "distortion/phase_noise OutSize=854,480 Intensity=0.4 Progress=1"),
            Map.entry("bicolor_overlay 1 1 1 0.5 0.5 0,0,0 255,255,255", "color/bicolor_overlay OutSize=854,480 ColorDark=0,0,0 ColorLight=1,1,1 Intensity=0.5 Contrast=0.5 Progress=1"),
            Map.entry("crt_filter 1 1 1 2 0.5 0.1", "crt/crt_scanlines OutSize=854,480 LineWidth=2 DarkFactor=0.5 Distortion=0.1"),
            Map.entry("glow 1 1 1 0.5 0.6 255,0,0", "shining/glow OutSize=854,480 Color=1,0,0 Texel=0.0012,0.0021"),
            Map.entry("sharpen 1 1 1 2 1 0.1", "image/sharpen OutSize=854,480 Amount=2 Radius=1 Threshold=0.1"),
            Map.entry("wave_distortion 1 1 1 0.5 10 2", "distortion/wave_distortion OutSize=854,480 Amplitude=0.5 Frequency=10 Speed=2"),
            Map.entry("hue_rotation 1 1 1 0.25 2", "color/hue_rotation OutSize=854,480 BaseHue=0.25 Speed=2"),
            Map.entry("color_grade 1 1 1 0.5 0.1 1.2 0.8", "color/color_grade OutSize=854,480 Temperature=0.5 Brightness=0.1 Contrast=1.2 Saturation=0.8 Progress=1"),
            Map.entry("screen_distortion 1 1 1 0.5 0.1 2", "distortion/screen_distortion OutSize=854,480 FocalUV=0.5,0.5"),
            Map.entry("color_wave_distortion 1 1 1 0.5 10 2 0.3 0,255,0", "color/color_wave_distortion OutSize=854,480 ColorFilter=0,1,0 ColorStrength=0.3 Amplitude=0.5 Frequency=10 Speed=2"),
            Map.entry("posterize 1 1 1 4 0.9", "image/posterize OutSize=854,480 Levels=4 Intensity=0.9 Progress=1"),
            Map.entry("bloom 1 1 1 0.5 0.6 1 2 255,255,0", "shining/bloom OutSize=854,480 Color=1,1,0 Texel=0.0012,0.0021"),
            Map.entry("impact_frame false 1 1 1 1 1", "impact_frame/impact_frame OutSize=854,480 Time=0 Intensity=1 Speed=1"),
            Map.entry("colored_impact_frame 0,0,0 255,255,255 0.5 false 1 1 1 1 1", "impact_frame/colored_impact_frame OutSize=854,480 Time=0"));

    @AfterEach
    void stopAll() {
        ChainEventListener.stopAll();
    }

    @Test
    void eachEffectDrawsItsChainWithTheGivenValuesUntilItsPhasesEnd() {
        // Map.ofEntries gives no iteration order, and none is needed, because each effect must be
        // gone before the next one starts.
        EFFECTS.forEach((args, expected) -> {
            assertEquals(List.of(), Game.run("/sl module shader<Local> run " + args));
            List<String> frame = Game.run("tick");
            // The chain name is the text before the first space, for example blur/radial_blur_in.
            // The expected line repeats it as the program of the chain's first pass.
            String chain = expected.substring(0, expected.indexOf(' '));
            assertTrue(frame.stream().anyMatch(line -> line.startsWith("post slmshaders:" + chain + " slmshaders:" + expected)),
                    args + " drew " + frame);
            // With times 1 1 1, this tick and the next two cover the phases, so a fourth tick
            // prints nothing.
            Game.run("tick 2");
            assertEquals(List.of(), Game.run("tick"), args);
        });
    }

    @Test
    void cancelStopsThatTypeOnly() {
        // The times 0 50 0 keep both effects running through every later tick here.
        Game.run("/sl module shader<Local> run bloom 0 50 0 1 0.5 1 1 255,255,0");
        Game.run("/sl module shader<Local> run glow 0 50 0 1 0.5 255,255,0");
        // Bloom and glow print four pass lines between them.
        assertEquals(4, Game.run("tick").size());
        Game.run("/sl module shader<Local> cancel glow");
        // The second word of each line is the chain, so the distinct list shows which effects
        // still draw.
        assertEquals(List.of("slmshaders:shining/bloom"), Game.run("tick").stream().map(line -> line.split(" ")[1]).distinct().toList());
        Game.run("/sl module shader<Local> cancel bloom");
        assertEquals(List.of(), Game.run("tick"));
        Game.run("/sl module shader<Local> run color_grade 0 50 0 0.5 0.1 1.2 0.8");
        Game.run("/sl module shader<Local> run hue_rotation 0 50 0 0.25 2");
        Game.run("/sl module shader<Local> cancel hue_rotation");
        assertEquals(List.of("slmshaders:color/color_grade"), Game.run("tick").stream().map(line -> line.split(" ")[1]).distinct().toList());
    }

    @Test
    void cancelSuggestsTheEffectTypes() {
        // Suggestions list enum constant names, such as BI_COLOR_OVERLAY for the bicolor_overlay
        // run name, not the run names.
        assertEquals(List.of("suggestions BI_COLOR_OVERLAY BLOOM"), Game.run("suggest /sl module shader<Local> cancel b"));
    }

    @Test
    void theChainFollowsTheWindowOnceAScreenIsDrawn() {
        Game.run("/sl module shader<Local> run bloom 0 5 0 1 0.5 1 1 255,255,0");
        Game.run("resize 1280 720");
        Game.run("screen open");
        try {
            // Only the second frame after the screen opens is checked for the new size.
            Game.run("tick");
            // Texel is the inverse of the size: 1/1280 ≈ 0.0008 and 1/720 ≈ 0.0014, against 0.0012
            // and 0.0021 at 854x480.
            assertTrue(Game.run("tick").get(0).contains(" OutSize=1280,720 Color=1,1,0 Texel=0.0008,0.0014 "));
        } finally {
            // Closing the screen and restoring 854x480 keeps the sizes that the other tests
            // expect.
            Game.run("screen close");
            Game.run("resize 854 480");
        }
    }

    @Test
    void clampsApply() {
        Game.run("/sl module shader<Local> run bloom 0 2 0 9 2 7 2 255,255,255");
        // The arguments 9 2 7 2 come out as 5 1 5 2: intensity, threshold and softness are capped
        // at 5, 1 and 5, and the radius is kept.
        assertTrue(Game.run("tick").get(0).contains(" Intensity=5 Threshold=1 Softness=5 Radius=2 "));
        // This tick uses up the rest of bloom's 0 2 0 times before sharpen starts.
        Game.run("tick");
        Game.run("/sl module shader<Local> run sharpen 0 2 0 20 0 3");
        // The arguments 20 0 3 become 10 0.1 1: the amount is capped at 10, the radius is raised
        // to 0.1, and the threshold is capped at 1.
        assertTrue(Game.run("tick").get(0).contains(" Amount=10 Radius=0.1 Threshold=1 "));
        Game.run("tick");
    }

    @Test
    void impactFrameTimingsAndCompanions() {
        Game.run("/sl module shader<Local> run impact_frame true 2 1 2 1 1");
        // Time climbs by 0.5 a frame to 1 and then holds; the inversion only shows on the fourth
        // frame.
        String[] expected = {"Time=0 ", "Time=0.5 ", "Time=1 ", "Time=1 "};
        String[] inverted = {"InvertFactor=0 ", "InvertFactor=0 ", "InvertFactor=0 ", "InvertFactor=1 "};
        for (int tick = 0; tick < 4; tick++) {
            List<String> frame = Game.run("tick");
            String impact = frame.stream().filter(l -> l.startsWith("post slmshaders:impact_frame/impact_frame slmshaders:impact_frame/")).findFirst().orElseThrow();
            assertTrue(impact.contains(" " + expected[tick]) && impact.contains(inverted[tick]), tick + ": " + impact);
            // Each frame also draws these three companion chains next to the impact frame.
            for (String companion : List.of("blur/radial_blur_in", "chromatic/chromatic_aberration", "distortion/phase_noise")) {
                assertTrue(frame.stream().anyMatch(l -> l.startsWith("post slmshaders:" + companion + " ")), companion);
            }
        }
        assertEquals(List.of(), Game.run("tick"));
    }

    @Test
    void unknownTypeOrMissingArgumentPrintsTheFailure() {
        // An unknown type in cancel fails while the command runs and prints the error. A run that
        // is missing its last argument is rejected while the command is parsed.
        assertTrue(Game.run("/sl module shader<Local> cancel sparkle").get(0).startsWith("An unexpected error occurred"));
        assertTrue(Game.run("/sl module shader<Local> run glow 1 1 1 0.5").get(0).startsWith("Unknown or incomplete command"));
        // Neither command leaves an effect to draw.
        assertEquals(List.of(), Game.run("tick"));
    }
}
