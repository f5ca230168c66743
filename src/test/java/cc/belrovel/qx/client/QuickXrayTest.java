/*
 * Runs the mod end to end in XrayExample's small level, which is started once for all tests. Each
 * test acts through key clicks, config.set, ticks and rendered frames. It then reads the
 * renderer's rebuild counter, block states through the mixin and the scanner's outlined list. All
 * tests share one config instance and one started mod, so each relies on putBack having restored
 * the config.
 */
package cc.belrovel.qx.client;

import static cc.belrovel.qx.client.XrayScanner.getOutlined;
import static cc.belrovel.qx.example.XrayExample.*;
import static org.junit.jupiter.api.Assertions.*;

import cc.belrovel.qx.client.compat.NetherOresCompat;
import cc.belrovel.qx.client.config.QuickXrayConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class QuickXrayTest {
    private static final QuickXrayConfig CONFIG = QuickXrayConfig.INSTANCE;
    /**
     * Copied when the class loads, before any test edits the list, so putBack and the nether test
     * can restore and compare these ids.
     */
    private static final String[] DEFAULT_BLOCK_IDS = CONFIG.visibleBlockIds.clone();
    private static final Path SAVED = Path.of("config", "quickxray.json");

    @BeforeAll
    static void startGame() throws ReflectiveOperationException {
        start();
    }

    @AfterEach
    void putBack() {
        CONFIG.enabled = false;
        CONFIG.outlineStyle = QuickXrayConfig.OUTLINE_TEXTURED;
        CONFIG.borderThicknessPx = 1f;
        CONFIG.visibleBlockIds = DEFAULT_BLOCK_IDS.clone();
        // Direct assignment bypasses set, which is what refreshes the list, so the refresh is
        // called here.
        XrayBlocks.refresh();
        tick(1);
    }

    /**
     * The counter is never reset, so tests compare it before and after an action rather than
     * against a fixed number.
     */
    private static int rebuilds() {
        return Minecraft.getInstance().levelRenderer.rebuilds;
    }

    private static XrayScanner.Outlined outlinedAt(BlockPos pos) {
        return getOutlined().stream().filter(o -> o.pos().equals(pos)).findFirst().orElse(null);
    }

    @Test
    void loaderStartsTheEntrypointAndItsKeyTurnsXrayOn() {
        KeyMapping.click(TOGGLE_KEY);
        tick(1);
        assertTrue(XrayState.isEnabled());
    }

    @Test
    void keyTogglesXrayOnAndOffRebuildingEachTime() {
        int before = rebuilds();
        KeyMapping.click(TOGGLE_KEY);
        tick(1);
        assertEquals(before + 1, rebuilds());
        // Outlines exist one tick after turning on, so the first scan does not wait for a tenth
        // tick.
        assertFalse(getOutlined().isEmpty());
        KeyMapping.click(TOGGLE_KEY);
        tick(1);
        assertFalse(XrayState.isEnabled());
        assertEquals(before + 2, rebuilds());
        assertTrue(getOutlined().isEmpty());
    }

    @Test
    void enabledSwitchTurnsXrayOnAndRebuilds() {
        int before = rebuilds();
        CONFIG.set("enabled", true);
        assertTrue(XrayState.isEnabled());
        assertEquals(before + 1, rebuilds());
    }

    @Test
    void mixinHidesUnlistedBlocksOnlyWhileOn() throws ReflectiveOperationException {
        // STONE at (0, -2, 0) lies just below the cave, so it is real stone. With xray on, the
        // mixin makes it read as air, while the listed ore, the water and the cave air at the
        // origin keep their states.
        assertSame(Blocks.STONE, read(STONE).getBlock());
        CONFIG.set("enabled", true);
        assertSame(Blocks.AIR, read(STONE).getBlock());
        assertSame(Blocks.DIAMOND_ORE, read(ORE).getBlock());
        assertSame(Blocks.WATER, read(WATER).getBlock());
        assertSame(Blocks.AIR, read(new BlockPos(0, 0, 0)).getBlock());
    }

    @Test
    void editingVisibleBlocksRefreshesTheListAndRebuilds() throws ReflectiveOperationException {
        CONFIG.set("enabled", true);
        int before = rebuilds();
        // "Diamond Ore" is dropped as no valid id, while the unknown but well-formed
        // minecraft:no_such_block is kept.
        CONFIG.set("visibleBlockIds", new String[]{"minecraft:stone", "Diamond Ore", "minecraft:no_such_block"});
        assertArrayEquals(new String[]{"minecraft:stone", "minecraft:no_such_block"}, CONFIG.visibleBlockIds);
        assertEquals(before + 1, rebuilds());
        assertSame(Blocks.STONE, read(STONE).getBlock());
        assertSame(Blocks.AIR, read(ORE).getBlock());
        CONFIG.visibleBlockIds = new String[]{" minecraft:diamond_ore "};
        XrayBlocks.refresh();
        assertSame(Blocks.DIAMOND_ORE, read(ORE).getBlock());
    }

    @Test
    void scanOutlinesHiddenBlocksTouchingAirEveryTenthTick() {
        CONFIG.set("enabled", true);
        tick(10);
        XrayScanner.Outlined grass = outlinedAt(GRASS);
        // GRASS at (0, 0, 2) meets cave air only at (0, 0, 1), its north side; its east side is
        // water, not air. So the mask is 1 << 2 = 4, carried with the grass tint's green byte 0xC0
        // and the block's map colour.
        assertEquals(1 << Direction.NORTH.ordinal(), grass.exposedFaces());
        assertEquals(0xC0 / 255f, grass.tintG());
        assertEquals(0x7FB238, grass.mapColor());
        // The ore and water also touch the cave but are not outlined, and (0, -3, 0) is closed in
        // by stone.
        assertNull(outlinedAt(ORE));
        assertNull(outlinedAt(WATER));
        assertNull(outlinedAt(STONE.relative(Direction.DOWN)));

        List<XrayScanner.Outlined> last = getOutlined();
        for (int i = 0; i < 10 && getOutlined() == last; i++) tick(1);
        last = getOutlined();
        tick(9);
        // Nine ticks after a scan the same list object remains and the tenth tick brings a new
        // one, so scans come every ten ticks.
        assertSame(last, getOutlined());
        tick(1);
        assertNotSame(last, getOutlined());

        CONFIG.set("outlineStyle", QuickXrayConfig.OUTLINE_OFF);
        tick(1);
        assertTrue(getOutlined().isEmpty());
    }

    @Test
    void simpleOutlinesAreBoxEdgesInTheMapColourAroundTheCamera() {
        CONFIG.set("enabled", true);
        CONFIG.set("outlineStyle", QuickXrayConfig.OUTLINE_SIMPLE);
        tick(10);
        List<float[]> vertices = render();
        assertEquals(24 * getOutlined().size(), vertices.size());
        Vec3 camera = FRAME.cameraRenderState.pos;
        // Camera (0.5, 1.62, 0.5) and grass at (0, 0, 2) give a first vertex at (-0.5, -1.62,
        // 1.5), coloured by 0x7FB238 split into bytes.
        float[] expected = {(float) (GRASS.getX() - camera.x), (float) (GRASS.getY() - camera.y), (float) (GRASS.getZ() - camera.z),
                0x7F / 255f, 0xB2 / 255f, 0x38 / 255f};
        int grass = getOutlined().indexOf(outlinedAt(GRASS));
        assertArrayEquals(expected, Arrays.copyOf(vertices.get(24 * grass), 6), 1e-5f);
    }

    @Test
    void texturedOutlinesFrameEachExposedFaceByTheBorderThickness() {
        CONFIG.set("enabled", true);
        CONFIG.set("borderThicknessPx", 4f);
        tick(10);
        List<float[]> vertices = render();
        // Thirty-two vertices for each exposed face, counted from every outlined block's face
        // bits.
        assertEquals(32 * getOutlined().stream().mapToInt(o -> Integer.bitCount(o.exposedFaces())).sum(), vertices.size());
        // The third corner of the first strip lies on the frame's inner edge, 4/16 into the face.
        var sprite = getOutlined().get(0).sprite();
        assertEquals(sprite.getV0() + 0.25f * (sprite.getV1() - sprite.getV0()), vertices.get(2)[8], 1e-6f);

        CONFIG.set("outlineStyle", QuickXrayConfig.OUTLINE_OFF);
        // Unlike the outlined list, which needed a tick, the frame is empty at once after Off, so
        // rendering checks the style itself.
        assertTrue(render().isEmpty());
    }

    @Test
    void netherOresJoinTheListOnlyWhenThatModIsLoaded() throws Exception {
        Files.deleteIfExists(SAVED);
        NetherOresCompat.applyIfPresent();
        assertArrayEquals(DEFAULT_BLOCK_IDS, CONFIG.visibleBlockIds);
        assertFalse(Files.exists(SAVED));

        FabricLoader.getInstance().addMod("nether_ores_reborn");
        NetherOresCompat.applyIfPresent();
        String[] ids = CONFIG.visibleBlockIds;
        assertArrayEquals(DEFAULT_BLOCK_IDS, Arrays.copyOf(ids, DEFAULT_BLOCK_IDS.length));
        assertEquals("nether_ores_reborn:coal_ore", ids[DEFAULT_BLOCK_IDS.length]);
        assertTrue(Files.readString(SAVED).contains("nether_ores_reborn:lead_ore"));

        Files.delete(SAVED);
        // With every id already present, a second call saves nothing, so the file is not
        // recreated.
        NetherOresCompat.applyIfPresent();
        assertFalse(Files.exists(SAVED));

        // Dropping the last id makes the next call append it again and save the list.
        CONFIG.visibleBlockIds = Arrays.copyOf(ids, ids.length - 1);
        NetherOresCompat.applyIfPresent();
        assertArrayEquals(ids, CONFIG.visibleBlockIds);
        assertTrue(Files.exists(SAVED));
    }
}
