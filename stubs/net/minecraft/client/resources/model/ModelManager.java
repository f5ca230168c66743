// Stand-in for the game's models: each block's particle texture is its own cell of a 16 by 16 atlas.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

public class ModelManager {
    public ModelManager getBlockStateModelSet() { return this; }

    public Material getParticleMaterial(BlockState state) {
        int cell = BuiltInRegistries.BLOCK.getId(state.getBlock());
        float u = cell % 16 / 16f, v = cell / 16 / 16f;
        return new Material(new TextureAtlasSprite(u, u + 1 / 16f, v, v + 1 / 16f));
    }

    public record Material(TextureAtlasSprite sprite) {}
}
