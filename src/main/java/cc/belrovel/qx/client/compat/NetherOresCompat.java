/*
 * When the mod with ID MOD_ID is loaded, merges its ore block IDs into the shared config's visible
 * list and saves the config only if at least one new ID was added. The user's existing entries
 * keep their order, new IDs go at the end, and duplicates are skipped. An ID the user removed is
 * added back on the next call.
 */
package cc.belrovel.qx.client.compat;

import cc.belrovel.qx.client.config.QuickXrayConfig;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

public final class NetherOresCompat {
    private static final String MOD_ID = "nether_ores_reborn";

    // Nether Ores Reborn ore blocks added to the visible list when that mod is loaded.
    private static final String[] BLOCK_IDS = new String[]{
            "nether_ores_reborn:coal_ore",
            "nether_ores_reborn:copper_ore",
            "nether_ores_reborn:diamond_ore",
            "nether_ores_reborn:emerald_ore",
            "nether_ores_reborn:gold_ore",
            "nether_ores_reborn:iron_ore",
            "nether_ores_reborn:lapis_ore",
            "nether_ores_reborn:redstone_ore",
            "nether_ores_reborn:end_coal_ore",
            "nether_ores_reborn:end_copper_ore",
            "nether_ores_reborn:end_diamond_ore",
            "nether_ores_reborn:end_emerald_ore",
            "nether_ores_reborn:end_gold_ore",
            "nether_ores_reborn:end_iron_ore",
            "nether_ores_reborn:end_lapis_ore",
            "nether_ores_reborn:end_redstone_ore",
            "nether_ores_reborn:iridium_ore",
            "nether_ores_reborn:ruby_ore",
            "nether_ores_reborn:lead_ore"
    };

    private NetherOresCompat() {
    }

    /**
     * Returns before reading the config when the mod is absent, so the list is never touched
     * without it.
     */
    public static void applyIfPresent() {
        if (!FabricLoader.getInstance().isModLoaded(MOD_ID)) {
            return;
        }

        // The LinkedHashSet keeps insertion order, and add returns false for an ID already
        // present; if the list already holds coal_ore, only the other 18 of the 19 IDs set
        // changed.
        Set<String> visible = new LinkedHashSet<>(Arrays.asList(QuickXrayConfig.INSTANCE.visibleBlockIds));
        boolean changed = false;
        for (String id : BLOCK_IDS) {
            if (visible.add(id)) {
                changed = true;
            }
        }

        // Writing only on change avoids rewriting the file on every call; when it does write, any
        // duplicates already in the user's list are dropped by the set.
        if (changed) {
            QuickXrayConfig.INSTANCE.visibleBlockIds = visible.toArray(new String[0]);
            QuickXrayConfig.INSTANCE.save();
        }
    }
}
