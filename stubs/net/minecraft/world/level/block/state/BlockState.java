// Stand-in for the game's block state.
package net.minecraft.world.level.block.state;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;

public class BlockState {
    private final Block block;
    private final MapColor mapColor;
    private final boolean air;
    private final FluidState fluidState;

    /**
     * Air, fluid and colour are constructor arguments here; the game derives them from blocks.
     */
    public BlockState(Block block, int mapColor, boolean air, boolean fluid) {
        this.block = block;
        this.mapColor = new MapColor(mapColor);
        this.air = air;
        this.fluidState = new FluidState(!fluid);
    }

    public Block getBlock() { return block; }
    public boolean isAir() { return air; }
    public FluidState getFluidState() { return fluidState; }
    public MapColor getMapColor(ClientLevel level, BlockPos pos) { return mapColor; }
}
