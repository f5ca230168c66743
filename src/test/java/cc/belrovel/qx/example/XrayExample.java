/*
 * Sets up the level and mod that the tests and main share. The level is a stone cube from -17 to
 * 17 on each axis, with a 3 by 3 by 3 cave at the origin and ore, grass and water set into the
 * cave walls. The level and player go to the client singleton, and the client entrypoints named in
 * the manifests run last. tick and render reach only listeners that entrypoint registered, so
 * start must come first.
 */
package cc.belrovel.qx.example;

import cc.belrovel.qx.client.XrayScanner;
import cc.belrovel.qx.client.XrayState;
import cc.belrovel.qx.client.config.QuickXrayConfig;
import cc.belrovel.qx.client.mixin.ChunkRendererRegionMixin;

import com.mojang.blaze3d.vertex.PoseStack;

import java.lang.reflect.Method;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.chunk.RenderSectionRegion;
import net.minecraft.client.renderer.state.LevelRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Does the game's part: starts the mod from its manifest in a small level of stone with a cave,
 * presses its key, ticks, renders and reads blocks as a chunk mesh would.
 */
public final class XrayExample {
    public static final int TOGGLE_KEY = 88; // GLFW's X key
    /**
     * One block below the cave floor, so its upper face touches cave air.
     */
    public static final BlockPos STONE = new BlockPos(0, -2, 0);
    /**
     * East of the cave wall, touching cave air to its west.
     */
    public static final BlockPos ORE = new BlockPos(2, 0, 0);
    /**
     * South of the cave, touching cave air only to its north.
     */
    public static final BlockPos GRASS = new BlockPos(0, 0, 2);
    /**
     * Beside the grass, with cave air to its north.
     */
    public static final BlockPos WATER = new BlockPos(1, 0, 2);
    public static final LevelRenderState FRAME = new LevelRenderState();
    private static final ClientLevel LEVEL = new ClientLevel(-64, 319);
    private static boolean started;

    private XrayExample() {}

    public static void main(String[] args) throws ReflectiveOperationException {
        start();
        KeyMapping.click(TOGGLE_KEY);
        tick(10);
        System.out.println("xray: " + (XrayState.isEnabled() ? "on" : "off"));
        System.out.println("chunk rebuilds: " + Minecraft.getInstance().levelRenderer.rebuilds);
        System.out.println("blocks outlined: " + XrayScanner.getOutlined().size());
        System.out.println("vertices drawn, Textured: " + render().size());
        QuickXrayConfig.INSTANCE.set("outlineStyle", QuickXrayConfig.OUTLINE_SIMPLE);
        System.out.println("vertices drawn, Simple: " + render().size());
        for (BlockPos pos : new BlockPos[]{STONE, ORE, WATER}) {
            System.out.println(BuiltInRegistries.BLOCK.getKey(LEVEL.getBlockState(pos).getBlock()) + " at "
                    + pos.getX() + " " + pos.getY() + " " + pos.getZ() + " reads as "
                    + BuiltInRegistries.BLOCK.getKey(read(pos).getBlock()));
        }
    }

    /** Lays out the level, then starts the mod as the loader does; once. */
    public static synchronized void start() throws ReflectiveOperationException {
        // Both the tests and main call start; the flag keeps the entrypoint from running twice and
        // registering its key and listeners again.
        if (started) return;
        started = true;
        for (int x = -17; x <= 17; x++) {
            for (int y = -17; y <= 17; y++) {
                for (int z = -17; z <= 17; z++) {
                    // Cells within one of the origin on every axis stay air: 27 of the 35 cubed =
                    // 42,875 cells, leaving 42,848 stone.
                    boolean cave = Math.abs(x) <= 1 && Math.abs(y) <= 1 && Math.abs(z) <= 1;
                    if (!cave) LEVEL.setBlock(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState());
                }
            }
        }
        // Placed after the fill, so each replaces a stone.
        LEVEL.setBlock(ORE, Blocks.DIAMOND_ORE.defaultBlockState());
        LEVEL.setBlock(GRASS, Blocks.GRASS_BLOCK.defaultBlockState());
        LEVEL.setBlock(WATER, Blocks.WATER.defaultBlockState());
        Minecraft.getInstance().level = LEVEL;
        Minecraft.getInstance().player = new LocalPlayer(new BlockPos(0, 0, 0));
        // 1.62 above the centre of the player's block at the origin.
        FRAME.cameraRenderState.pos = new Vec3(0.5, 1.62, 0.5);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Each call fires one end-of-tick event, the unit the scanner's ten-tick cadence
            // counts.
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(Minecraft.getInstance());
        }
    }

    /** Renders one frame; each vertex is x, y, z, r, g, b, a, u, v. */
    public static List<float[]> render() {
        // A fresh collector per call, so the returned list holds only this frame's vertices.
        SubmitNodeCollector collector = new SubmitNodeCollector();
        LevelRenderEvents.COLLECT_SUBMITS.invoker().collectSubmits(new LevelRenderContext(new PoseStack(), FRAME, collector));
        return collector.vertices;
    }

    /** Reads a block as a chunk mesh does, with the mod's injector applied at RETURN as Mixin applies it. */
    public static BlockState read(BlockPos pos) throws ReflectiveOperationException {
        // Starts from the region's unmodified state; a handler may replace it through this
        // cancellable callback.
        CallbackInfoReturnable<BlockState> cir = new CallbackInfoReturnable<>("getBlockState", true, new RenderSectionRegion(LEVEL).getBlockState(pos));
        for (Method handler : ChunkRendererRegionMixin.class.getDeclaredMethods()) {
            Inject inject = handler.getAnnotation(Inject.class);
            // Only handlers injected at RETURN of getBlockState run. Each is invoked with (pos,
            // cir) on a new mixin instance, so a handler with another parameter list would throw.
            if (inject != null && inject.method()[0].equals("getBlockState") && inject.at()[0].value().equals("RETURN")) {
                handler.setAccessible(true);
                handler.invoke(new ChunkRendererRegionMixin(), pos, cir);
            }
        }
        return cir.getReturnValue();
    }
}
