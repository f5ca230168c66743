package cc.belrovel.qx.client;

import cc.belrovel.qx.client.config.QuickXrayConfig;

import net.minecraft.client.Minecraft;

public final class XrayState {

    private XrayState() {}

    /**
     * The on/off state is the config's Enabled switch, so the key and the switch stay in step.
     */
    public static boolean isEnabled() {
        return QuickXrayConfig.INSTANCE.enabled;
    }

    public static void toggle() {
        QuickXrayConfig.INSTANCE.enabled = !QuickXrayConfig.INSTANCE.enabled;
        applyReload();
    }

    /**
     * Rebuilds every chunk mesh, so the renderer reads each block through the mixin again.
     */
    public static void applyReload() {
        Minecraft.getInstance().levelRenderer.allChanged();
    }
}
