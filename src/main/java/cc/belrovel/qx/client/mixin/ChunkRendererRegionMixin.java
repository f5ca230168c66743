/*
 * Hooks the block lookup used while building chunk section meshes. Only block states XrayBlocks
 * reports as visible reach the mesher while xray is on.
 */
package cc.belrovel.qx.client.mixin;

import cc.belrovel.qx.client.XrayBlocks;
import cc.belrovel.qx.client.XrayState;

import net.minecraft.client.renderer.chunk.RenderSectionRegion;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Swaps every non-whitelisted block the renderer reads over to air while xray
 * is on.
 */
@Mixin(RenderSectionRegion.class)
public class ChunkRendererRegionMixin {
    /**
     * Injecting at RETURN lets the vanilla lookup run first, so its result can be inspected and
     * then replaced.
     */
    @Inject(method = "getBlockState", at = @At("RETURN"), cancellable = true)
    private void quickxray$hideNonTargetBlocks(BlockPos pos, CallbackInfoReturnable<BlockState> cir) {
        if (!XrayState.isEnabled()) {
            return;
        }

        BlockState state = cir.getReturnValue();
        // Null and air pass through unchanged without a visibility check, and listed blocks keep
        // their real state.
        if (state == null || state.isAir() || XrayBlocks.isVisible(state)) {
            return;
        }

        // Uses the shared default air state, so no new state is allocated per lookup.
        cir.setReturnValue(Blocks.AIR.defaultBlockState());
    }
}
