// Stand-in for the game's blocks: a few, registered under their ids with their map colours.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Only these six blocks are registered, in this order, so their registry numbers run from 0 for
 * air to 5 for water and differ from the game's. Any other id, a mod's ore included, is absent.
 */
public final class Blocks {
    public static final Block AIR = register("air", 0, true, false);
    public static final Block STONE = register("stone", 0x707070, false, false);
    public static final Block GRASS_BLOCK = register("grass_block", 0x7FB238, false, false);
    public static final Block COAL_ORE = register("coal_ore", 0x707070, false, false);
    public static final Block DIAMOND_ORE = register("diamond_ore", 0x707070, false, false);
    /**
     * Water is a plain block with a fluid flag here, not the game's liquid block backed by a fluid
     * state.
     */
    public static final Block WATER = register("water", 0x4040FF, false, true);

    private static Block register(String path, int mapColor, boolean air, boolean fluid) {
        return BuiltInRegistries.BLOCK.register(Identifier.fromNamespaceAndPath("minecraft", path), new Block(mapColor, air, fluid));
    }
}
