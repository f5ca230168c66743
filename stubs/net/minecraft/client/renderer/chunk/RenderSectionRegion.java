// Stand-in for the region a chunk mesh is built from: it reads the level.
package net.minecraft.client.renderer.chunk;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public record RenderSectionRegion(ClientLevel level) {
    public BlockState getBlockState(BlockPos pos) { return level.getBlockState(pos); }
}
