// Stand-in for the game's block, with one state.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState;

    public Block(int mapColor, boolean air, boolean fluid) {
        defaultState = new BlockState(this, mapColor, air, fluid);
    }

    public BlockState defaultBlockState() { return defaultState; }
}
