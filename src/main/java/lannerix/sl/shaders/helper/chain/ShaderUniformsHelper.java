/*
 * Sets shader uniforms by name and skips any uniform the shader doesn't declare, so callers need
 * not check each shader's uniform list. The EffectInstance overloads take a float, an int or a
 * float array. The ShaderInstance overloads take one to three floats or ints and also accept a
 * null shader.
 */
package lannerix.sl.shaders.helper.chain;

import com.mojang.blaze3d.shaders.Uniform;

import java.util.Objects;

import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.ShaderInstance;

public class ShaderUniformsHelper {
  /**
   * Midpoint of a 0 to 1 coordinate pair, in the form the float-array overload accepts.
   */
  public static final float[] CENTER = {0.5f, 0.5f};

  /**
   * The effect itself must not be null. The uniform is looked up twice, and requireNonNull only
   * throws if the second lookup returns null after the first did not.
   */
  public static void setUniformSafe(EffectInstance effect, String name, float value) {
    if (effect.m_108952_(name) != null) {
      Objects.requireNonNull(effect.m_108952_(name)).m_5985_(value);
    }
  }

  public static void setUniformSafe(EffectInstance effect, String name, int value) {
    if (effect.m_108952_(name) != null) {
      Objects.requireNonNull(effect.m_108952_(name)).m_142617_(value);
    }
  }

  public static void setUniformSafe(EffectInstance effect, String name, float[] values) {
    if (effect.m_108952_(name) != null) {
      Objects.requireNonNull(effect.m_108952_(name)).m_5941_(values);
    }
  }

  public static void setUniformSafe(ShaderInstance instance, String name, float value) {
    // A null shader makes each ShaderInstance overload return without doing anything.
    if (instance != null) {
      Uniform uniform = instance.m_173348_(name);
      if (uniform != null) {
        uniform.m_5985_(value);
      }
    }
  }

  public static void setUniformSafe(ShaderInstance instance, String name, float v1, float v2) {
    if (instance != null) {
      Uniform uniform = instance.m_173348_(name);
      if (uniform != null) {
        uniform.m_7971_(v1, v2);
      }
    }
  }

  public static void setUniformSafe(ShaderInstance instance, String name,
      float v1, float v2, float v3) {
    if (instance != null) {
      Uniform uniform = instance.m_173348_(name);
      if (uniform != null) {
        uniform.m_5889_(v1, v2, v3);
      }
    }
  }

  public static void setUniformSafe(ShaderInstance instance, String name, int value) {
    if (instance != null) {
      Uniform uniform = instance.m_173348_(name);
      if (uniform != null) {
        uniform.m_142617_(value);
      }
    }
  }

  public static void setUniformSafe(ShaderInstance instance, String name, int v1, int v2) {
    if (instance != null) {
      Uniform uniform = instance.m_173348_(name);
      if (uniform != null) {
        uniform.m_142326_(v1, v2);
      }
    }
  }

  public static void setUniformSafe(ShaderInstance instance, String name, int v1, int v2, int v3) {
    if (instance != null) {
      Uniform uniform = instance.m_173348_(name);
      if (uniform != null) {
        uniform.m_142693_(v1, v2, v3);
      }
    }
  }
}
