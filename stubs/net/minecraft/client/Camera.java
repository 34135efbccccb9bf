// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.client;

import console.ConsoleGame;

import net.minecraft.world.phys.Vec3;

/** The camera: at the local player's eyes, turned as the player looks. */
public class Camera {
    public Vec3 m_90583_() {
        return ConsoleGame.localServerPlayer().eyePosition();
    }

    /** Pitch, degrees. */
    public float m_90589_() {
        return ConsoleGame.localServerPlayer().pitch();
    }

    /** Yaw, degrees. */
    public float m_90590_() {
        return ConsoleGame.localServerPlayer().yaw();
    }
}
