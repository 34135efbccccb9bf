/*
 * Checks where projectToScreenNormalized puts points seen from the player's eyes.
 */
package lannerix.sl.shaders.helper.chain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import console.ConsoleGame;

class ShaderScreenHelperTest {
    @Test
    void pointsInFrontOfDevLandWhereHeSeesThem() {
        // Dev's eyes are at 0 65.62 0 and he looks along +Z, so +X is on his left.
        Vec3 eyes = ConsoleGame.localServerPlayer().eyePosition();
        // A point at eye height ten blocks along +Z lands on the centre, 0.5,0.5.
        Vec2 ahead = ShaderScreenHelper.projectToScreenNormalized(new Vec3(0, eyes.f_82480_, 10));
        assertEquals(0.5f, ahead.f_82470_, 1e-4f);
        assertEquals(0.5f, ahead.f_82471_, 1e-4f);
        // A point two blocks toward +X and one block up lands left of and above the centre, so
        // both coordinates fall below 0.5 and normalized y grows downward.
        Vec2 upLeft = ShaderScreenHelper.projectToScreenNormalized(new Vec3(2, eyes.f_82480_ + 1, 10));
        assertTrue(upLeft.f_82470_ < 0.5f && upLeft.f_82471_ < 0.5f, upLeft.f_82470_ + "," + upLeft.f_82471_);
    }
}
