/*
 * Drives STC, CTS and overlay effects through the console game and reads what it prints: the
 * packets each command sends, then the post or draw lines of the next tick. STC runs reach only
 * the sender, while a CTS run goes to the server, which sends STC packets to the players it picks.
 */
package lannerix.sl.shaders.network;

import lannerix.sl.shaders.Game;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import lannerix.sl.library.network.registry.SLLibraryNetwork;
import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.shaders.listener.chains.ChainEventListener;
import lannerix.sl.shaders.system.overlay.OverlayEffectList;
import lannerix.sl.shaders.system.overlay.builder.OverlayVignetteParams;

import console.ConsoleGame;

class NetworkEffectsTest {

    @AfterEach
    void stopAll() {
        // Stopping every chain after each test keeps running effects out of the next one.
        ChainEventListener.stopAll();
    }

    /**
     * Counts the printed lines that have the given prefix, for checks where only the number of
     * passes matters.
     */
    private static long count(List<String> lines, String prefix) {
        return lines.stream().filter(l -> l.startsWith(prefix)).count();
    }

    @Test
    void stcRunsOnTheSendersClientAndCancelsByTaskOrType() {
        // Running an effect only sends the packet; nothing is drawn before the next tick.
        assertEquals(List.of("packet slmshaders:stc_shader -> Dev"),
                Game.run("/sl module shader<STC> run chromatic_aberration t1 1 5 1 0.5 10 false"));
        Game.run("/sl module shader<STC> run chromatic_aberration t2 1 5 1 0.7 10 false");
        List<String> frame = Game.run("tick");
        assertTrue(frame.contains("post slmshaders:chromatic/chromatic_aberration slmshaders:chromatic/chromatic_aberration OutSize=854,480 Intensity=0.5 Progress=1"));
        assertEquals(2, count(frame, "post slmshaders:chromatic/chromatic_aberration slmshaders:chromatic/"));

        // Cancelling by task id sends the cancel packet; the next frame keeps only t2, with
        // Intensity 0.7, and its closing blit pass.
        assertEquals(List.of("packet slmshaders:stc_shader_cancel_packet -> Dev"), Game.run("/sl module shader<STC> cancel chromatic_aberration t1"));
        frame = Game.run("tick");
        assertEquals(List.of("post slmshaders:chromatic/chromatic_aberration slmshaders:chromatic/chromatic_aberration OutSize=854,480 Intensity=0.7 Progress=1",
                "post slmshaders:chromatic/chromatic_aberration slmshaders:blit OutSize=854,480"), frame);

        Game.run("/sl module shader<STC> cancel chromatic_aberration");
        assertEquals(List.of(), Game.run("tick"));
        // With 0 in place of 10, the same command sends no packet at all.
        assertEquals(List.of(), Game.run("/sl module shader<STC> run chromatic_aberration t3 1 5 1 0.5 0 false"));
    }

    @Test
    void ctsReachesThePlayersInTheAreaOrLookingAtTheSender() {
        // Far stands 30 blocks from the sender, while Near and Behind stand within 5 blocks of him
        // but with different facing values.
        Game.run("join Near 3 64 3 180 0");
        Game.run("join Far 30 64 0 0 0");
        Game.run("join Behind 0 64 5 0 0");
        List<String> sent = Game.run("/sl module shader<CTS> run impact_frame i1 true 10 false 1 2 1 1 1");
        // The server gives each chosen player a 3-tick night_vision effect before that player's
        // STC packet, in join order, and skips Far.
        assertEquals(List.of("packet slmshaders:cts_shader -> server",
                "effect night_vision 3 ticks -> Dev", "packet slmshaders:stc_shader -> Dev",
                "effect night_vision 3 ticks -> Near", "packet slmshaders:stc_shader -> Near",
                "effect night_vision 3 ticks -> Behind", "packet slmshaders:stc_shader -> Behind"), sent);
        assertEquals(1, count(Game.run("tick"), "post slmshaders:impact_frame/impact_frame slmshaders:impact_frame/"));

        // This run reaches the sender and Near but not Behind, though both of them stand close.
        sent = Game.run("/sl module shader<CTS> run noise_overlay n1 3 0.5 2 255,255,255 10 true");
        assertEquals(List.of("packet slmshaders:cts_shader -> server", "packet slmshaders:stc_shader -> Dev",
                "packet slmshaders:stc_shader -> Near"), sent);
        assertTrue(Game.run("tick").stream().anyMatch(l -> l.contains(" Intensity=0.3333 Scale=2 ")));
    }

    @Test
    void overlayOverTheNetwork() {
        // Two vignettes under the task ids v1 and v2 give two draws on one tick.
        new OverlayVignetteParams(1, 1, 50, 0.5f, new RGB(0, 0, 255)).sendSTC(ConsoleGame.localServerPlayer(), "v1");
        new OverlayVignetteParams(1, 1, 50, 0.5f, new RGB(0, 255, 0)).sendSTC(ConsoleGame.localServerPlayer(), "v2");
        assertEquals(2, count(Game.run("tick"), "draw slmshaders:overlays/vignette"));
        SLLibraryNetwork.sendTo(ConsoleGame.localServerPlayer(), new STCOverlayPacketCancel("v1", OverlayEffectList.VIGNETTE));
        // Cancelling v1 leaves the green one: its colour 0,255,0 arrives as 0,1,0, and the screen
        // size is half of 854x480.
        assertEquals(List.of("draw slmshaders:overlays/vignette QUADS 4 u_Time=2 u_ScreenSize=427,240 u_Intensity=0.5 u_Color=0,1,0"), Game.run("tick"));
        SLLibraryNetwork.sendTo(ConsoleGame.localServerPlayer(), new STCOverlayCancelAllTypes(OverlayEffectList.VIGNETTE));
        assertEquals(List.of(), Game.run("tick"));
    }
}
