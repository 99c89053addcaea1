/*
 * Paints at (60.5, 70.5, 20.5) in a world whose light differs for each block, so the light on a
 * quad shows which block the renderer sampled. Each paint call gives the renderer a fresh art
 * Tessellator, a fresh global instance for the frame and an empty texture cache. It then groups
 * the art quads by batch, one batch per tile. The display is opened once for the class because
 * loading a border texture makes GL calls. fullbright is a static flag read through
 * Global.accessor and cleared after every test.
 */
package net.minecraft.client.render.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import example.RenderExample;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.tessellator.Tessellator.Quad;
import net.minecraft.core.Global;
import net.minecraft.core.entity.EntityPainting;
import net.minecraft.core.enums.ArtType;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.collection.NamespaceID;
import net.minecraft.core.world.World;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PaintingRendererTest {
	private static boolean fullbright;
	private final World world = new World();
	private final PaintingRenderer renderer = new PaintingRenderer();

	@BeforeAll
	static void openDisplay() {
		RenderExample.openDisplay();
		Global.accessor = () -> fullbright;
	}

	@AfterEach
	void fullbrightOff() {
		fullbright = false;
	}

	PaintingRendererTest() {
		renderer.renderDispatcher = new EntityRenderDispatcher();
		renderer.renderDispatcher.world = world;
		// Gives a distinct light to each block in x 59..62, z 19..22 and y 70..71.
		for (int x = 59; x <= 62; x++) {
			for (int z = 19; z <= 22; z++) {
				for (int y = 70; y <= 71; y++) {
					world.setLight(x, y, z, light(x, y, z));
				}
			}
		}
	}

	private static float light(int x, int y, int z) {
		// Steps of 0.2 in x, 0.05 in z and 0.01 in y keep every value distinct and below 1: (60,
		// 70, 20) gives 0.25 and (61, 70, 20) gives 0.45.
		return (x - 59) * 0.2f + (z - 19) * 0.05f + (y - 70) * 0.01f;
	}

	/** Paints at (60.5, 70.5, 20.5); returns each tile's quads, by tile in drawing order. */
	private Map<Integer, List<Quad>> paint(int sizeX, int sizeY, int direction, ItemStack border) {
		Tessellator art = new Tessellator();
		Tessellator.instance = new Tessellator();
		renderer.textures.clear();
		renderer.doRender(art, new EntityPainting(new ArtType("minecraft:art/test", sizeX, sizeY), direction, 60.5, 70.5, 20.5, border), 0, 0, 0, 0, 0);
		Map<Integer, List<Quad>> tiles = new TreeMap<>();
		// batch is the tile index, and the TreeMap orders tiles by it.
		art.quads.forEach(quad -> tiles.computeIfAbsent(quad.batch, b -> new ArrayList<>()).add(quad));
		return tiles;
	}

	private static String names(List<Quad> quads) {
		return String.join(" ", quads.stream().map(RenderExample::quadName).toList());
	}

	private static List<Integer> frameCells() {
		// Frame front quads are the ones with corners 0 and 2 at z -0.6f.
		return Tessellator.instance.quads.stream().filter(q -> q.vertices[0][2] == -0.6f && q.vertices[2][2] == -0.6f).map(RenderExample::frameCell).toList();
	}

	@Test
	void eachTileIsDrawnInTheLightOfItsBlock() {
		Map<Integer, List<Quad>> tiles = paint(32, 16, 0, null);
		assertEquals(2, tiles.size());
		// Both tiles have top and bottom because the painting is one tile high; left and right
		// appear only on the end tiles.
		assertEquals("front back top bottom left", names(tiles.get(0)));
		assertEquals("front back top bottom right", names(tiles.get(1)));
		assertEquals(light(60, 70, 20), tiles.get(0).get(0).color[0], 1e-6);
		assertEquals(light(61, 70, 20), tiles.get(1).get(0).color[0], 1e-6);
	}

	@Test
	void borderItemLoadsItsTextureAndFramesEachTile() {
		paint(32, 16, 0, new ItemStack(new NamespaceID("mymod", "gilded")));
		// The path is built from the stack's namespace and id: mymod and gilded give
		// /assets/mymod/textures/art/borders/gilded.png.
		assertEquals(List.of("/assets/mymod/textures/art/borders/gilded.png"), new ArrayList<>(renderer.textures.keySet()));
		// One frame front per tile, in tile order; frameCell reads 14 as row 3, column 2 and 12 as
		// row 3, column 0.
		assertEquals(List.of(14, 12), frameCells());
		assertEquals("front bottom top left", names(Tessellator.instance.quads.subList(0, 4)));
	}

	@Test
	void edgeFacesOnlyOnTheRim() {
		Map<Integer, List<Quad>> tiles = paint(48, 48, 0, null);
		for (int tile = 0; tile < 9; tile++) {
			// Tiles run column by column, tile = x * 3 + y with y counted from the bottom, so tile
			// 4 is the middle and has only front and back.
			int x = tile / 3, y = tile % 3;
			String expected = "front back" + (y == 2 ? " top" : "") + (y == 0 ? " bottom" : "") + (x == 2 ? " right" : "") + (x == 0 ? " left" : "");
			assertEquals(expected, names(tiles.get(tile)), "tile " + x + "," + y);
		}
	}

	@Test
	void lightIsSampledAlongTheWallForEachDirection() {
		// The step along the wall for each direction; direction 4 has none, so every tile samples
		// the column at (60, 20).
		int[] alongX = {1, 0, -1, 0, 0}, alongZ = {0, -1, 0, 1, 0};
		for (int direction = 0; direction < 5; direction++) {
			Map<Integer, List<Quad>> tiles = paint(32, 32, direction, null);
			for (int tile = 0; tile < 4; tile++) {
				// With two rows, tile / 2 is the column and along is -0.5 or 0.5. Direction 1,
				// tile 2 gives z floor(20.5 - 0.5) = 20, so the light is (60, 70, 20) = 0.25.
				double along = tile / 2 - 0.5;
				int x = (int) Math.floor(60.5 + alongX[direction] * along), z = (int) Math.floor(20.5 + alongZ[direction] * along);
				for (Quad quad : tiles.get(tile)) {
					assertEquals(light(x, 70 + tile % 2, z), quad.color[0], 1e-6, "direction " + direction + ", tile " + tile);
				}
			}
		}
	}

	@Test
	void fullbrightLightsEveryTileFully() {
		fullbright = true;
		// Fullbright must give exactly 1.0, whatever the world's light.
		paint(32, 16, 0, null).values().forEach(quads -> assertEquals(1.0f, quads.get(0).color[0]));
	}

	@Test
	void noBorderStackLoadsNoBorder() {
		paint(32, 16, 0, null);
		assertTrue(renderer.textures.isEmpty());
		assertTrue(Tessellator.instance.quads.isEmpty());
	}

	@Test
	void frameCellByShape() {
		paint(16, 16, 0, new ItemStack(new NamespaceID("minecraft", "oak")));
		// The cell depends on the painting's shape and the tile's place: a lone tile gives 15, a
		// column of three gives 11, 7, 3, and a row of three gives 14, 13, 12.
		assertEquals(List.of(15), frameCells());
		paint(16, 48, 0, new ItemStack(new NamespaceID("minecraft", "oak")));
		assertEquals(List.of(11, 7, 3), frameCells());
		paint(48, 16, 0, new ItemStack(new NamespaceID("minecraft", "oak")));
		assertEquals(List.of(14, 13, 12), frameCells());
		paint(48, 32, 0, new ItemStack(new NamespaceID("minecraft", "oak")));
		assertEquals(List.of(10, 2, 9, 1, 8, 0), frameCells());
		// The first 3 x 2 frame front starts at u 0.5 and v 0.5, which frameCell turns into 2 * 4
		// + 2 = 10.
		Quad firstFront = Tessellator.instance.quads.get(0);
		assertEquals(0.5, Math.min(firstFront.vertices[0][3], firstFront.vertices[1][3]));
		assertEquals(0.5, Math.min(firstFront.vertices[0][4], firstFront.vertices[2][4]));
	}
}
