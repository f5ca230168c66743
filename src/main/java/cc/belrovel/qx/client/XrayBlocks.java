/*
 * Keeps the set of blocks the scanner treats as see-through. refresh builds a fresh set from the
 * config's id strings and publishes it in one assignment, and isVisible reads whichever set was
 * last published.
 */
package cc.belrovel.qx.client;

import cc.belrovel.qx.client.config.QuickXrayConfig;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class XrayBlocks {

    private static volatile Set<Block> visible = Set.of();

    private XrayBlocks() {}

    public static boolean isVisible(BlockState state) {
        // Any state with a fluid counts as visible whatever the list says, for example water or a
        // waterlogged block.
        return !state.getFluidState().isEmpty() || visible.contains(state.getBlock());
    }

    public static synchronized void refresh() {
        Set<Block> next = new HashSet<>();
        for (String id : QuickXrayConfig.INSTANCE.visibleBlockIds) {
            Identifier identifier = Identifier.tryParse(id.trim());
            // Ids that fail to parse or name no registered block are skipped without error.
            if (identifier != null && BuiltInRegistries.BLOCK.containsKey(identifier)) {
                next.add(BuiltInRegistries.BLOCK.getValue(identifier));
            }
        }
        // Swapping in a complete set means a reader never sees a half-filled one.
        visible = next;
    }
}
