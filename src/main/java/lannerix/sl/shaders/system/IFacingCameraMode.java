package lannerix.sl.shaders.system;

import net.minecraft.client.Camera;

import org.joml.Quaternionf;

/**
 * Sets the rotation that turns a particle's quad toward the camera.
 */
@FunctionalInterface
public interface IFacingCameraMode {
    /** Faces the camera fully: its yaw and its pitch. */
    IFacingCameraMode LOOKAT_XYZ = (rotation, camera, partialTick) -> rotation.rotationYXZ(
            (float) Math.toRadians(-camera.m_90590_()), (float) Math.toRadians(camera.m_90589_()), 0f);
    /** Faces the camera around the vertical axis only, so the quad stays upright. */
    IFacingCameraMode LOOKAT_Y = (rotation, camera, partialTick) -> rotation.rotationY((float) Math.toRadians(-camera.m_90590_()));

    void setRotation(Quaternionf rotation, Camera camera, float partialTick);
}
