// Stand-in for the game's vertex buffer: keeps x, y, z after the pose, r, g, b, a, u, v of each vertex.
package com.mojang.blaze3d.vertex;

import java.util.List;

import org.joml.Vector3f;

/**
 * A class in this stub, where the game's VertexConsumer is an interface; each addVertex appends a
 * nine-float array that the later setters fill in.
 */
public class VertexConsumer {
    private final List<float[]> vertices;
    private float[] last;

    public VertexConsumer(List<float[]> vertices) { this.vertices = vertices; }

    public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        Vector3f p = pose.pose().transformPosition(x, y, z, new Vector3f());
        vertices.add(last = new float[]{p.x, p.y, p.z, 0, 0, 0, 0, 0, 0});
        return this;
    }

    public VertexConsumer setColor(float r, float g, float b, float a) {
        last[3] = r;
        last[4] = g;
        last[5] = b;
        last[6] = a;
        return this;
    }

    public VertexConsumer setUv(float u, float v) {
        last[7] = u;
        last[8] = v;
        return this;
    }

    /**
     * Normal, line width, overlay and light are ignored here and leave nothing in the vertex,
     * while the game's buffers write them.
     */
    public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) { return this; }
    public VertexConsumer setLineWidth(float width) { return this; }
    public VertexConsumer setOverlay(int overlay) { return this; }
    public VertexConsumer setLight(int light) { return this; }
}
