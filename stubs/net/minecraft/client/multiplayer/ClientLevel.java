// Stand-in for the game's level: positions never set are air.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final int minY, maxY;

    /**
     * minY and maxY are only reported here; getBlockState and setBlock ignore them.
     */
    public ClientLevel(int minY, int maxY) {
        this.minY = minY;
        this.maxY = maxY;
    }

    /**
     * Any unset position reads as plain air, even outside the height range, whereas the game reads
     * void air there.
     */
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos.immutable(), state); }
    public int getMinY() { return minY; }
    public int getMaxY() { return maxY; }
}
