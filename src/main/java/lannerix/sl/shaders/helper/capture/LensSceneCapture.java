/*
 * Copies the main render target's colour buffer into a separate texture target held in a static
 * field, so a later pass can sample the scene as it was at capture time. That target is created on
 * the first capture. Until capture has run once, getSnapshotTextureId returns 0.
 */
package lannerix.sl.shaders.helper.capture;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL30;

public class LensSceneCapture {
  private static TextureTarget sceneSnapshot;

  public static void capture(Minecraft mc) {
    if (sceneSnapshot == null) {
      sceneSnapshot = new TextureTarget(
          mc.m_91268_().m_85441_(),
          mc.m_91268_().m_85442_(),
          false,
          Minecraft.f_91002_);
    }

    // The size is compared against the main target on every call, so the snapshot is resized in
    // place rather than recreated when the two stop matching.
    if (sceneSnapshot.f_83915_ != mc.m_91385_().f_83915_ ||
        sceneSnapshot.f_83916_ != mc.m_91385_().f_83916_) {
      sceneSnapshot.m_83941_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_(), Minecraft.f_91002_);
    }

    RenderTarget main = mc.m_91385_();

    // Copy the main framebuffer's colour into the snapshot target
    GlStateManager._glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, main.f_83920_);
    GlStateManager._glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, sceneSnapshot.f_83920_);

    GL30.glBlitFramebuffer(
        0, 0, main.f_83915_, main.f_83916_,
        0, 0, sceneSnapshot.f_83915_, sceneSnapshot.f_83916_,
        GL30.GL_COLOR_BUFFER_BIT,
        GL30.GL_NEAREST);

    main.m_83947_(false);
  }

  public static int getSnapshotTextureId() {
    return sceneSnapshot != null ? sceneSnapshot.m_83975_() : 0;
  }
}
