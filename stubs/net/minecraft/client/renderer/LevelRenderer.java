// Stand-in for the game's level renderer: counts full rebuilds.
package net.minecraft.client.renderer;

public class LevelRenderer {
    public int rebuilds;

    public void allChanged() { rebuilds++; }
}
