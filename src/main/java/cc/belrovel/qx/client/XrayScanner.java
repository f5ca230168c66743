/*
 * On every tenth client tick while enabled, walks a cube around the player and records each block
 * that is neither air nor listed visible and touches air on at least one side. Each record holds
 * the exposed-face mask, a particle sprite, a tint and a map colour. Each scan builds a new list
 * and swaps it in whole, so the renderer always reads a finished snapshot. Disabling x-ray or
 * turning outlines off empties the list.
 */
package cc.belrovel.qx.client;

import cc.belrovel.qx.client.config.QuickXrayConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public final class XrayScanner {

    /**
     * Covers 16 blocks each way on every axis, a 33-wide cube whose vertical range is clamped to
     * the world's height limits.
     */
    private static final int SCAN_RADIUS = 16;
    /**
     * At the standard 20 ticks per second, this scans twice a second.
     */
    private static final int SCAN_INTERVAL_TICKS = 10;

    /**
     * Tint channels are 0..1 floats; mapColor stays packed RGB for the line style.
     */
    public record Outlined(BlockPos pos, int exposedFaces, TextureAtlasSprite sprite,
                           float tintR, float tintG, float tintB, int mapColor) {}

    private static final Map<BlockState, TextureAtlasSprite> SPRITE_CACHE = new HashMap<>();

    /**
     * Replaced, never mutated, so render-time readers get a stable list.
     */
    private static volatile List<Outlined> outlined = List.of();

    private static int tickCounter = 0;

    private XrayScanner() {}

    public static List<Outlined> getOutlined() {
        return outlined;
    }

    public static void tick(Minecraft client) {
        if (!XrayState.isEnabled() || QuickXrayConfig.INSTANCE.outlineStyle == QuickXrayConfig.OUTLINE_OFF) {
            if (!outlined.isEmpty()) outlined = List.of();
            return;
        }
        if (client.player == null || client.level == null) return;
        // Scans when the counter's pre-increment value is a multiple of 10 (0, 10, 20...). The
        // counter keeps running across disable and enable.
        if (tickCounter++ % SCAN_INTERVAL_TICKS != 0) return;
        scan(client);
    }

    private static void scan(Minecraft client) {
        ClientLevel world = client.level;
        BlockPos center = client.player.blockPosition();
        List<Outlined> found = new ArrayList<>();
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        SPRITE_CACHE.clear(); // refilled each scan, so sprites follow a resource reload

        int minX = center.getX() - SCAN_RADIUS, maxX = center.getX() + SCAN_RADIUS;
        int minY = Math.max(world.getMinY(), center.getY() - SCAN_RADIUS);
        int maxY = Math.min(world.getMaxY(), center.getY() + SCAN_RADIUS);
        int minZ = center.getZ() - SCAN_RADIUS, maxZ = center.getZ() + SCAN_RADIUS;

        ModelManager modelManager = client.getModelManager();
        BlockColors blockColors = client.getBlockColors();

        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    cursor.set(x, y, z);
                    BlockState state = world.getBlockState(cursor);
                    // Visible blocks, fluids included, are never outlined; they stay see-through.
                    if (state.isAir() || XrayBlocks.isVisible(state)) continue;
                    int exposedFaces = exposedFacesTowardRealAir(world, cursor);
                    if (exposedFaces == 0) continue;

                    // cursor is reused for every position, so each stored position needs its own
                    // copy.
                    BlockPos pos = cursor.immutable();
                    TextureAtlasSprite sprite = spriteFor(modelManager, state);
                    BlockTintSource tintSource = blockColors.getTintSource(state, 0);
                    // With no tint source the colour is white, which leaves the sprite's colours
                    // unchanged.
                    int tint = tintSource != null ? tintSource.colorInWorld(state, world, pos) : 0xFFFFFF;
                    int mapColor = state.getMapColor(world, pos).col;
                    found.add(new Outlined(pos, exposedFaces, sprite,
                            ((tint >> 16) & 0xFF) / 255.0f,
                            ((tint >> 8) & 0xFF) / 255.0f,
                            (tint & 0xFF) / 255.0f,
                            mapColor));
                }
            }
        }
        outlined = found;
    }

    // Bit i set means face Direction.values()[i] is adjacent to real air.
    private static int exposedFacesTowardRealAir(ClientLevel world, BlockPos pos) {
        int mask = 0;
        Direction[] directions = Direction.values();
        for (int i = 0; i < directions.length; i++) {
            // Only air counts as exposure, so a face touching water or a listed visible block is
            // not framed.
            if (world.getBlockState(pos.relative(directions[i])).isAir()) {
                mask |= 1 << i;
            }
        }
        return mask;
    }

    private static TextureAtlasSprite spriteFor(ModelManager modelManager, BlockState state) {
        // Each block state is looked up once per scan, taking the model's particle sprite as the
        // block's texture.
        return SPRITE_CACHE.computeIfAbsent(state,
                s -> modelManager.getBlockStateModelSet().getParticleMaterial(s).sprite());
    }
}
