// Stand-in for the renderer's collector: keeps every vertex it is given.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.client.renderer.rendertype.RenderType;

public class SubmitNodeCollector {
    public final List<float[]> vertices = new ArrayList<>();

    /**
     * Runs the geometry at once on the stack's current pose and ignores the render type; the game
     * defers submitted geometry and batches it by render type.
     */
    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, BiConsumer<PoseStack.Pose, VertexConsumer> geometry) {
        geometry.accept(poseStack.last(), new VertexConsumer(vertices));
    }
}
