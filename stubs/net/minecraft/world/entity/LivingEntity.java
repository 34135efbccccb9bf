// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.world.entity;

import net.minecraft.world.phys.Vec3;

/** A living entity: where it stands and where it looks (yaw 0 looks along +Z). */
public class LivingEntity {
    private final Vec3 position;
    private final float yaw;
    private final float pitch;

    public LivingEntity(Vec3 position, float yaw, float pitch) {
        this.position = position;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public float yaw() {
        return yaw;
    }

    public float pitch() {
        return pitch;
    }

    public Vec3 eyePosition() {
        return new Vec3(position.f_82479_, position.f_82480_ + 1.62, position.f_82481_);
    }

    public Vec3 lookAngle() {
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);
        return new Vec3(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }
}
