// Stand-in for the game's render types.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
    /**
     * A new record each call, equal by name, where the game hands out shared render types with
     * real GPU state.
     */
    public static RenderType lines() { return new RenderType("lines"); }
    public static RenderType entityCutout(Identifier texture) { return new RenderType("entity_cutout " + texture); }
}
