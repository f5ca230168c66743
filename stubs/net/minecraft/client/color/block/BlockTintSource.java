// Stand-in for the game's block tint.
package net.minecraft.client.color.block;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockTintSource {
    /**
     * The grass source in this stub's BlockColors ignores all three arguments and returns
     * 0x79C05A, so its tint never varies by position.
     */
    int colorInWorld(BlockState state, ClientLevel level, BlockPos pos);
}
