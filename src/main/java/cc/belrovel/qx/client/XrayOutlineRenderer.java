/*
 * Draws the scanner's outlined blocks when enabled, in one of two styles chosen by config: plain
 * coloured edge lines, or a textured border frame on each exposed face. Each vertex takes its
 * world position from the block position plus face-local offsets, and the pose is shifted by the
 * camera position so the drawing lands in camera space. The textured path works down through
 * frame, strip, quad and vertex, mapping face-local (u, v) in 0..1 onto both the block face and
 * the sprite's atlas region.
 */
package cc.belrovel.qx.client;

import cc.belrovel.qx.client.config.QuickXrayConfig;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public final class XrayOutlineRenderer {

    // Full block light and full sky light.
    private static final int FULL_BRIGHT = 15728880;

    // Unit faces of a block {corner, u-axis, v-axis} and its 12 edges. Each line is
    // {x1,y1,z1, x2,y2,z2} in block-relative coordinates.
    private static final float[][] DOWN  = {{0, 0, 0}, {1, 0, 0}, {0, 0, 1}};
    private static final float[][] UP    = {{0, 1, 0}, {1, 0, 0}, {0, 0, 1}};
    private static final float[][] NORTH = {{0, 0, 0}, {1, 0, 0}, {0, 1, 0}};
    private static final float[][] SOUTH = {{0, 0, 1}, {1, 0, 0}, {0, 1, 0}};
    private static final float[][] WEST  = {{0, 0, 0}, {0, 0, 1}, {0, 1, 0}};
    private static final float[][] EAST  = {{1, 0, 0}, {0, 0, 1}, {0, 1, 0}};
    /**
     * The order matches Direction.values() (down, up, north, south, west, east), so bit i of the
     * scanner's exposedFaces selects FACES[i].
     */
    private static final float[][][] FACES = {DOWN, UP, NORTH, SOUTH, WEST, EAST};

    private static final float[][] EDGES = {
            {0, 0, 0, 1, 0, 0}, {1, 0, 0, 1, 0, 1}, {1, 0, 1, 0, 0, 1}, {0, 0, 1, 0, 0, 0}, // bottom
            {0, 1, 0, 1, 1, 0}, {1, 1, 0, 1, 1, 1}, {1, 1, 1, 0, 1, 1}, {0, 1, 1, 0, 1, 0}, // top
            {0, 0, 0, 0, 1, 0}, {1, 0, 0, 1, 1, 0}, {1, 0, 1, 1, 1, 1}, {0, 0, 1, 0, 1, 1}, // verticals
    };

    private XrayOutlineRenderer() {}

    public static void render(LevelRenderContext context) {
        if (!XrayState.isEnabled()) return;
        int style = QuickXrayConfig.INSTANCE.outlineStyle;
        if (style == QuickXrayConfig.OUTLINE_OFF) return;

        List<XrayScanner.Outlined> entries = XrayScanner.getOutlined();
        if (entries.isEmpty()) return;

        PoseStack poseStack = context.poseStack();
        Vec3 camPos = context.levelState().cameraRenderState.pos;

        poseStack.pushPose();
        // Vertices use absolute world coordinates, so subtracting the camera position is what
        // places them relative to the viewer.
        poseStack.translate(-camPos.x, -camPos.y, -camPos.z);
        if (style == QuickXrayConfig.OUTLINE_TEXTURED) {
            // The config thickness is measured in texture pixels of a 16-pixel face. For example,
            // 2 px gives a border of 0.125 of the face width.
            float border = QuickXrayConfig.INSTANCE.borderThicknessPx / 16.0f;
            renderTextured(context, poseStack, entries, border);
        } else {
            renderSimple(context, poseStack, entries);
        }
        poseStack.popPose();
    }

    /**
     * Draws all 12 edges of every entry in its map colour, ignoring exposedFaces.
     */
    private static void renderSimple(LevelRenderContext context, PoseStack poseStack,
            List<XrayScanner.Outlined> entries) {
        context.submitNodeCollector().submitCustomGeometry(poseStack, RenderTypes.lines(), (pose, buffer) -> {
            for (XrayScanner.Outlined outlined : entries) {
                int color = outlined.mapColor();
                // mapColor is packed 0xRRGGBB. For example, 0x7F3300 gives r ≈ 0.498, g = 0.2, b =
                // 0.
                float r = ((color >> 16) & 0xFF) / 255.0f;
                float g = ((color >> 8) & 0xFF) / 255.0f;
                float b = (color & 0xFF) / 255.0f;
                BlockPos pos = outlined.pos();
                for (float[] edge : EDGES) {
                    // Each edge spans exactly one block along one axis, so this difference is
                    // always a unit axis vector giving the line's direction.
                    float nx = edge[3] - edge[0];
                    float ny = edge[4] - edge[1];
                    float nz = edge[5] - edge[2];
                    line(buffer, pose, pos, r, g, b, edge[0], edge[1], edge[2], edge[3], edge[4], edge[5], nx, ny, nz);
                }
            }
        });
    }

    private static void line(VertexConsumer buffer, PoseStack.Pose pose, BlockPos pos,
            float r, float g, float b,
            float x1, float y1, float z1, float x2, float y2, float z2,
            float nx, float ny, float nz) {
        // Both endpoints share one normal, full opacity and a fixed width of 2.
        buffer.addVertex(pose, pos.getX() + x1, pos.getY() + y1, pos.getZ() + z1)
                .setColor(r, g, b, 1.0f).setNormal(pose, nx, ny, nz).setLineWidth(2.0f);
        buffer.addVertex(pose, pos.getX() + x2, pos.getY() + y2, pos.getZ() + z2)
                .setColor(r, g, b, 1.0f).setNormal(pose, nx, ny, nz).setLineWidth(2.0f);
    }

    private static void renderTextured(LevelRenderContext context, PoseStack poseStack,
            List<XrayScanner.Outlined> entries, float border) {
        // Uses the block atlas, since sprites come from block models.
        RenderType renderType = RenderTypes.entityCutout(TextureAtlas.LOCATION_BLOCKS);
        context.submitNodeCollector().submitCustomGeometry(poseStack, renderType, (pose, buffer) -> {
            for (XrayScanner.Outlined outlined : entries) {
                TextureAtlasSprite sprite = outlined.sprite();
                int exposedFaces = outlined.exposedFaces();
                for (int i = 0; i < FACES.length; i++) {
                    // A face is framed only if the scanner found air beside it.
                    if ((exposedFaces & (1 << i)) != 0) {
                        renderFrame(buffer, pose, outlined.pos(), FACES[i], sprite,
                                outlined.tintR(), outlined.tintG(), outlined.tintB(), border);
                    }
                }
            }
        });
    }

    // Frames the block face with the block's own texture tinted by the block's tint color.
    // The middle of the face is not drawn.
    private static void renderFrame(VertexConsumer buffer, PoseStack.Pose pose, BlockPos pos,
            float[][] face, TextureAtlasSprite sprite,
            float r, float g, float b, float border) {
        // The arguments are (u0, v0, u1, v1) in face units: a full-width bottom row, a full-width
        // top row, then left and right columns trimmed by border at both ends so the corners are
        // not drawn twice. With a border of 0.125, the left column covers u 0..0.125 and v
        // 0.125..0.875.
        renderStrip(buffer, pose, pos, face, sprite, r, g, b, 0, 0, 1, border);
        renderStrip(buffer, pose, pos, face, sprite, r, g, b, 0, 1 - border, 1, 1);
        renderStrip(buffer, pose, pos, face, sprite, r, g, b, 0, border, border, 1 - border);
        renderStrip(buffer, pose, pos, face, sprite, r, g, b, 1 - border, border, 1, 1 - border);
    }

    // Each strip is emitted with both windings so it is visible from either side.
    private static void renderStrip(VertexConsumer buffer, PoseStack.Pose pose, BlockPos pos,
            float[][] face, TextureAtlasSprite sprite,
            float r, float g, float b, float u0, float v0, float u1, float v1) {
        // The first quad runs (u0,v0) → (u1,v0) → (u1,v1) → (u0,v1); the second visits the same
        // corners in reverse rotational order.
        quad(buffer, pose, pos, face, sprite, r, g, b, u0, v0, u1, v0, u1, v1, u0, v1);
        quad(buffer, pose, pos, face, sprite, r, g, b, u0, v0, u0, v1, u1, v1, u1, v0);
    }

    private static void quad(VertexConsumer buffer, PoseStack.Pose pose, BlockPos pos,
            float[][] face, TextureAtlasSprite sprite,
            float r, float g, float b, float u1, float v1, float u2, float v2, float u3, float v3, float u4, float v4) {
        vertex(buffer, pose, pos, face, sprite, r, g, b, u1, v1);
        vertex(buffer, pose, pos, face, sprite, r, g, b, u2, v2);
        vertex(buffer, pose, pos, face, sprite, r, g, b, u3, v3);
        vertex(buffer, pose, pos, face, sprite, r, g, b, u4, v4);
    }

    private static void vertex(VertexConsumer buffer, PoseStack.Pose pose, BlockPos pos,
            float[][] face, TextureAtlasSprite sprite,
            float r, float g, float b, float u, float v) {
        // Position = block position + corner + u·uAxis + v·vAxis. For example, NORTH at u = 0.5, v
        // = 1 gives offset (0.5, 1, 0). Texture coordinates interpolate across the sprite's atlas
        // region the same way, so u = 0.5 falls midway between getU0 and getU1.
        float[] corner = face[0];
        float[] uAxis = face[1];
        float[] vAxis = face[2];
        float x = pos.getX() + corner[0] + u * uAxis[0] + v * vAxis[0];
        float y = pos.getY() + corner[1] + u * uAxis[1] + v * vAxis[1];
        float z = pos.getZ() + corner[2] + u * uAxis[2] + v * vAxis[2];
        float texU = sprite.getU0() + u * (sprite.getU1() - sprite.getU0());
        float texV = sprite.getV0() + v * (sprite.getV1() - sprite.getV0());
        // Every vertex gets full-bright light, no overlay and the same upward normal, whatever the
        // face's direction.
        buffer.addVertex(pose, x, y, z)
                .setColor(r, g, b, 1.0f)
                .setUv(texU, texV)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(FULL_BRIGHT)
                .setNormal(pose, 0, 1, 0);
    }
}
