// Stand-in for the game client: the host sets its player and level.
package net.minecraft.client;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.resources.model.ModelManager;

public class Minecraft {
    /**
     * Made when the class loads, with player and level null until the host assigns them; the game
     * builds its client during startup.
     */
    private static final Minecraft INSTANCE = new Minecraft();
    /**
     * Model manager and block colours are made here with fixed behaviour, not loaded from
     * resources as in the game.
     */
    private final ModelManager modelManager = new ModelManager();
    private final BlockColors blockColors = new BlockColors();
    public final LevelRenderer levelRenderer = new LevelRenderer();
    public LocalPlayer player;
    public ClientLevel level;

    public static Minecraft getInstance() { return INSTANCE; }
    public ModelManager getModelManager() { return modelManager; }
    public BlockColors getBlockColors() { return blockColors; }
}
