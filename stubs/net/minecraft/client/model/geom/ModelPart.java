// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Vector3f;

/** A part of a model: its boxes (unit cubes, scaled) and its named children. */
public class ModelPart {
    private final int cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(int cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** Writes each face of each box, transformed by the pose, then the children. */
    public void m_104301_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
        for (int cube = 0; cube < cubes; cube++) {
            for (int face = 0; face < 6; face++) {
                for (int corner = 0; corner < 4; corner++) {
                    Vector3f p = poseStack.pose().transformPosition(new Vector3f(face % 2, corner / 2, corner % 2));
                    buffer.m_5483_(p.x, p.y, p.z).m_85950_(1f, 1f, 1f, 1f).m_7421_(corner / 2, corner % 2).m_85969_(packedLight).m_5752_();
                }
            }
        }
        for (ModelPart child : children.values()) child.m_104301_(poseStack, buffer, packedLight, packedOverlay);
    }
}
