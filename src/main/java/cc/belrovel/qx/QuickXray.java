/*
 * Holds the mod's namespace and makes identifiers in it: id("x") gives quickxray:x.
 */
package cc.belrovel.qx;

import net.minecraft.resources.Identifier;

public final class QuickXray {
    public static final String MOD_ID = "quickxray";

    private QuickXray() {}

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
