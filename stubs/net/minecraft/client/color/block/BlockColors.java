// Stand-in for the game's block tints: grass is tinted green, the rest is untinted.
package net.minecraft.client.color.block;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColors {
    public BlockTintSource getTintSource(BlockState state, int index) {
        return state.getBlock() == Blocks.GRASS_BLOCK ? (s, level, pos) -> 0x79C05A : null;
    }
}
