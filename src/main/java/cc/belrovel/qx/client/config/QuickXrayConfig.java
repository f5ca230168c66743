/*
 * Defines the single QuickXray settings object, persisted by OneConfig to quickxray.json: the xray
 * toggle, the list of block IDs kept visible, the outline style and the textured border thickness.
 * The constructor wires change callbacks. Toggling enabled calls XrayState.applyReload. Editing
 * the block list first refreshes XrayBlocks and then calls the same reload. Other code reads and
 * writes the public fields through INSTANCE.
 */
package cc.belrovel.qx.client.config;

import cc.belrovel.qx.client.XrayBlocks;
import cc.belrovel.qx.client.XrayState;

import org.polyfrost.oneconfig.api.config.v1.Config;
import org.polyfrost.oneconfig.api.config.v1.annotations.Dropdown;
import org.polyfrost.oneconfig.api.config.v1.annotations.Slider;
import org.polyfrost.oneconfig.api.config.v1.annotations.Switch;
import org.polyfrost.oneconfig.api.config.v1.annotations.TextList;

public final class QuickXrayConfig extends Config {
    /**
     * These values are the indexes of the Outline Style dropdown options, in order Off, Simple,
     * Textured.
     */
    public static final int OUTLINE_OFF = 0;
    public static final int OUTLINE_SIMPLE = 1;
    public static final int OUTLINE_TEXTURED = 2;

    /**
     * The 23 defaults are vanilla ores with their deepslate variants, the two nether ores, ancient
     * debris, spawners and chests.
     */
    private static final String[] DEFAULT_BLOCK_IDS = new String[]{
            "minecraft:coal_ore",
            "minecraft:deepslate_coal_ore",
            "minecraft:iron_ore",
            "minecraft:deepslate_iron_ore",
            "minecraft:copper_ore",
            "minecraft:deepslate_copper_ore",
            "minecraft:gold_ore",
            "minecraft:deepslate_gold_ore",
            "minecraft:redstone_ore",
            "minecraft:deepslate_redstone_ore",
            "minecraft:lapis_ore",
            "minecraft:deepslate_lapis_ore",
            "minecraft:diamond_ore",
            "minecraft:deepslate_diamond_ore",
            "minecraft:emerald_ore",
            "minecraft:deepslate_emerald_ore",
            "minecraft:nether_gold_ore",
            "minecraft:nether_quartz_ore",
            "minecraft:ancient_debris",
            "minecraft:spawner",
            "minecraft:chest",
            "minecraft:trapped_chest",
            "minecraft:ender_chest"
    };

    /**
     * Created eagerly when the class loads, so the constructor's callbacks are registered before
     * any field is read through INSTANCE.
     */
    public static final QuickXrayConfig INSTANCE = new QuickXrayConfig();

    @Switch(
            title = "Enabled",
            description = "Toggle xray. Same as pressing the keybind in-game."
    )
    public boolean enabled = false;

    /**
     * The default is cloned so edits to this field never alter DEFAULT_BLOCK_IDS. The regex
     * requires a lowercase namespace:path, so minecraft:diamond_ore passes and Diamond_Ore fails.
     */
    @TextList(
            title = "Visible Blocks",
            description = "Block IDs that stay visible while xray hides everything else, e.g. minecraft:diamond_ore. Add or remove any block.",
            placeholder = "minecraft:diamond_ore",
            regex = "^[a-z0-9_.-]+:[a-z0-9_./-]+$",
            addText = "Add Block"
    )
    public String[] visibleBlockIds = DEFAULT_BLOCK_IDS.clone();

    /**
     * Stores the selected option index, 0 to 2, matching the OUTLINE_ constants.
     */
    @Dropdown(
            title = "Outline Style",
            description = "How xray highlights blocks: off, a plain colored box, or the block's own texture as a thin border.",
            options = {"Off", "Simple", "Textured"}
    )
    public int outlineStyle = OUTLINE_TEXTURED;

    /**
     * Measured in texture pixels out of 16 per edge and limited to 0.1 through 6 in 0.1 steps; the
     * default 1 is one sixteenth of each edge.
     */
    @Slider(
            title = "Border Thickness",
            description = "How many pixels (out of 16) of the block's texture the textured border eats up on each edge.",
            min = 0.1f,
            max = 6f,
            step = 0.1f
    )
    public float borderThicknessPx = 1f;

    /**
     * Callbacks are looked up by field name, so renaming enabled or visibleBlockIds requires
     * updating these strings.
     */
    private QuickXrayConfig() {
        super("quickxray.json", "QuickXray", Category.OTHER);
        addCallback("enabled", XrayState::applyReload);
        addCallback("visibleBlockIds", QuickXrayConfig::onBlocksChanged);
    }

    /**
     * The block lookup is rebuilt from the new list before the reload is triggered.
     */
    private static void onBlocksChanged() {
        XrayBlocks.refresh();
        XrayState.applyReload();
    }
}
