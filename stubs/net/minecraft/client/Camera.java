// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

/** The camera: at the local player's eyes (0, 65.62, 0), looking along +Z. */
public class Camera {
    private final Vec3 position = new Vec3(0, 65.62, 0);

    public Vec3 m_90583_() {
        return position;
    }

    /** Pitch, degrees. */
    public float m_90589_() {
        return 0f;
    }

    /** Yaw, degrees. */
    public float m_90590_() {
        return 0f;
    }
}
