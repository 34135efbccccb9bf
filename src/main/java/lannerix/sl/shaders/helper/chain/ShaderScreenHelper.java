package lannerix.sl.shaders.helper.chain;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public class ShaderScreenHelper {

  public static Vec3 projectToScreen(Vec3 worldPos) {
    Minecraft mc = Minecraft.m_91087_();
    Camera camera = mc.f_91063_.m_109153_();

    Matrix4f viewMatrix = getViewMatrix(camera);
    Matrix4f projectionMatrix = RenderSystem.getProjectionMatrix();
    // JOML's mul post-multiplies, so this is projection × view and the view transform is applied
    // to a point first.
    Matrix4f viewProj = new Matrix4f(projectionMatrix).mul(viewMatrix);

    Vector4f pos = new Vector4f(
        (float) worldPos.f_82479_,
        (float) worldPos.f_82480_,
        (float) worldPos.f_82481_,
        1.0f);

    pos.mul(viewProj);

    // Dividing by w gives normalised device coordinates. When w is 0 the division is skipped and
    // the raw clip values pass through.
    if (pos.w != 0) {
      pos.div(pos.w);
    }

    // Maps [-1, 1] to [0, 1], with y flipped so 0 is the top. For example, NDC (0.5, 0.5) gives x
    // 0.75 and y 0.25. z stays as NDC depth.
    float x = pos.x * 0.5f + 0.5f;
    float y = 1.0f - (pos.y * 0.5f + 0.5f);

    return new Vec3(x, y, pos.z);
  }

  public static Vec2 projectToScreenNormalized(Vec3 worldPos) {
    // projectToScreen already gives x and y from 0 to 1.
    Vec3 screenCoords = projectToScreen(worldPos);

    return new Vec2((float) screenCoords.f_82479_, (float) screenCoords.f_82480_);
  }

  public static Matrix4f getViewMatrix(Camera camera) {
    Vec3 camPos = camera.m_90583_();
    float pitch = camera.m_90589_();
    float yaw = camera.m_90590_();

    // Each call post-multiplies, so a point is translated by the negated camera position first,
    // then rotated about Y by yaw plus a half turn, then about X by pitch, as the game turns its
    // view. JOML takes radians, hence toRadians.
    Matrix4f viewMatrix = new Matrix4f().identity();
    viewMatrix.rotateX((float) Math.toRadians(pitch));
    viewMatrix.rotateY((float) Math.toRadians(yaw + 180.0f));
    viewMatrix.translate((float) -camPos.f_82479_, (float) -camPos.f_82480_, (float) -camPos.f_82481_);

    return viewMatrix;
  }
}
