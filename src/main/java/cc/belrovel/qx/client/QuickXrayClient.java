/*
 * Client entry point that registers a keyboard binding under its own category. It runs the Nether
 * ores compat step and builds the visible-block set once at startup. It then hooks two callbacks:
 * each client tick drains key presses into XrayState and advances the scanner, and each level
 * render hands the scanner's results to the outline renderer.
 */
package cc.belrovel.qx.client;

import cc.belrovel.qx.QuickXray;
import cc.belrovel.qx.client.compat.NetherOresCompat;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.client.KeyMapping;

public class QuickXrayClient implements ClientModInitializer {

    private static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(QuickXray.id("main"));

    /**
     * 88 is the GLFW code for the X key, the binding's default that players can rebind.
     */
    private static final KeyMapping TOGGLE_KEY = new KeyMapping(
            "key.quickxray.toggle",
            InputConstants.Type.KEYBOARD,
            88, // GLFW's X key
            CATEGORY
    );

    @Override
    public void onInitializeClient() {
        KeyMappingHelper.registerKeyMapping(TOGGLE_KEY);
        // Runs before XrayBlocks.refresh() so the refreshed block set includes its changes.
        NetherOresCompat.applyIfPresent();
        XrayBlocks.refresh();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Draining every click queued since the last tick means two presses within one tick
            // toggle twice and cancel out.
            while (TOGGLE_KEY.consumeClick()) {
                XrayState.toggle();
            }
            // Runs after the toggle loop, so a press this tick already decides whether the scanner
            // scans or clears its list.
            XrayScanner.tick(client);
        });

        LevelRenderEvents.COLLECT_SUBMITS.register(XrayOutlineRenderer::render);
    }
}
