/*
 * Draws a piston head at (0, 64, 0) through a model whose RenderBlocks reads the test's world,
 * then checks the quads. bounds gives their extent per axis, the last four quads are taken as the
 * arm, and UVs are matched against atlas icons. Placed heads go through render, which culls faces
 * touching non-air blocks, and moving heads go through renderPistonHeadNoCulling with an extended
 * flag. The tests also check the texture chosen per side and metadata. They check that drawing
 * leaves the block's bounds and the shared RenderBlocks state as they were.
 */
package net.minecraft.client.render.block.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import example.RenderExample;
import net.minecraft.client.render.RenderBlocks;
import net.minecraft.client.render.stitcher.IconCoordinate;
import net.minecraft.client.render.stitcher.TextureRegistry;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.tessellator.Tessellator.Quad;
import net.minecraft.core.block.piston.BlockPistonHead;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

import org.junit.jupiter.api.Test;

class BlockModelPistonHeadTest {
	/**
	 * The assertSame checks below need getTexture to return the same object for a key each time.
	 */
	private static final IconCoordinate SIDE = TextureRegistry.getTexture("minecraft:block/piston_side");
	private static final IconCoordinate FACE = TextureRegistry.getTexture("minecraft:block/piston_face");
	private static final IconCoordinate STICKY = TextureRegistry.getTexture("minecraft:block/piston_face_sticky");
	private final World world = new World();
	private final BlockPistonHead head = new BlockPistonHead(10);
	private final BlockModelPistonHead model = new BlockModelPistonHead(head);

	BlockModelPistonHeadTest() {
		model.renderBlocks = new RenderBlocks(world);
	}

	/** Draws the head at (0, 64, 0); the last four quads are the arm. */
	private List<Quad> draw(int metadata, boolean moving, boolean extended) {
		// The low bits give the direction and bit 8 marks sticky.
		world.setBlock(0, 64, 0, head.id, metadata);
		Tessellator tessellator = new Tessellator();
		if (moving) {
			model.renderPistonHeadNoCulling(tessellator, head, 0, 64, 0, extended);
		} else {
			model.render(tessellator, 0, 64, 0);
		}
		return tessellator.quads;
	}

	/** minX, minY, minZ, maxX, maxY, maxZ of the quads' corners, relative to the block. */
	private static double[] bounds(List<Quad> quads) {
		// Starting outside any reachable coordinate lets the first corner set both ends; an empty
		// list returns these values unchanged.
		double[] bounds = {9, 9, 9, -9, -9, -9};
		for (Quad quad : quads) {
			for (double[] corner : quad.vertices) {
				for (int axis = 0; axis < 3; axis++) {
					// Only y is shifted, since the block sits at x 0 and z 0.
					double c = corner[axis] - (axis == 1 ? 64 : 0);
					bounds[axis] = Math.min(bounds[axis], c);
					bounds[axis + 3] = Math.max(bounds[axis + 3], c);
				}
			}
		}
		return bounds;
	}

	private static List<Quad> arm(List<Quad> quads) {
		return quads.subList(quads.size() - 4, quads.size());
	}

	private static void assertUVsIn(IconCoordinate icon, List<Quad> quads) {
		for (Quad quad : quads) {
			for (double[] corner : quad.vertices) {
				assertTrue(corner[3] >= icon.getIconUMin() && corner[3] <= icon.getIconUMax() && corner[4] >= icon.getIconVMin() && corner[4] <= icon.getIconVMax());
			}
		}
	}

	@Test
	void placedHeadDrawsItsPlateAndArm() {
		// Metadata 1 faces up. It gives six plate quads plus four arm quads, with the plate on y
		// 0.75..1 and the arm reaching from y -0.25 into the plate at 0.75.
		List<Quad> quads = draw(1, false, false);
		assertEquals(10, quads.size());
		assertArrayEquals(new double[]{0, 0.75, 0, 1, 1, 1}, bounds(quads.subList(0, 6)));
		assertArrayEquals(new double[]{0.375, -0.25, 0.375, 0.625, 0.75, 0.625}, bounds(arm(quads)));
		assertUVsIn(SIDE, arm(quads));
	}

	@Test
	void movingHeadDrawsTheFaceThatRenderLeavesOut() {
		// A non-air block (id 1) east of the head, which metadata 5 faces. render leaves out the
		// plate's face on x = 1, but the extended moving head draws it, with its arm on x
		// -0.25..0.75.
		world.setBlock(1, 64, 0, 1, 0);
		assertFalse(RenderExample.facesPlane(draw(5, false, false), 0, 1));
		List<Quad> quads = draw(5, true, true);
		assertTrue(RenderExample.facesPlane(quads, 0, 1));
		assertArrayEquals(new double[]{-0.25, 0.375, 0.375, 0.75, 0.625, 0.625}, bounds(arm(quads)));
	}

	@Test
	void headTexturesBySide() {
		IconCoordinate[] expected = {SIDE, SIDE, FACE, FACE, SIDE, SIDE};
		for (Side side : Side.values()) {
			assertSame(expected[side.getId()], model.getBlockTextureFromSideAndMetadata(side, 2));
		}
		assertFalse(model.shouldItemRender3d());
	}

	@Test
	void eachDirectionDrawsItsPlateAndArmAndRestoresTheSharedState() {
		// The axis of each direction (x 0, y 1, z 2); odd directions point the positive way.
		int[] axisOf = {1, 1, 2, 2, 0, 0};
		RenderBlocks state = model.renderBlocks;
		for (int direction = 0; direction < 6; direction++) {
			for (boolean moving : new boolean[]{false, true}) {
				List<Quad> quads = draw(direction, moving, false);
				int axis = axisOf[direction];
				boolean positive = direction % 2 == 1;
				// Placed heads and retracted moving heads differ only in arm length, 1 against
				// 0.5.
				double length = moving ? 0.5 : 1.0;
				double[] plate = {0, 0, 0, 1, 1, 1};
				plate[positive ? axis : axis + 3] = positive ? 0.75 : 0.25;
				double[] arm = {0.375, 0.375, 0.375, 0.625, 0.625, 0.625};
				// Direction 0 placed gives plate y 0..0.25 and arm y 0.25..1.25; direction 1
				// retracted gives plate y 0.75..1 and arm y 0.25..0.75.
				arm[axis] = positive ? 0.75 - length : 0.25;
				arm[axis + 3] = positive ? 0.75 : 0.25 + length;
				String call = "direction " + direction + (moving ? ", retracted" : ", placed");
				assertArrayEquals(plate, bounds(quads.subList(0, quads.size() - 4)), call);
				assertArrayEquals(arm, bounds(arm(quads)), call);
				// The same head and RenderBlocks serve the next draw. So after each draw the
				// bounds must be a full cube again, every uvRotate 0 and renderAllFaces off.
				assertArrayEquals(new double[]{0, 0, 0, 1, 1, 1}, new double[]{head.minX, head.minY, head.minZ, head.maxX, head.maxY, head.maxZ}, call);
				assertArrayEquals(new int[6], new int[]{state.uvRotateEast, state.uvRotateWest, state.uvRotateSouth, state.uvRotateNorth, state.uvRotateTop, state.uvRotateBottom}, call);
				assertFalse(state.renderAllFaces, call);
			}
		}
	}

	@Test
	void frontTakesFaceTextureThenStickyThenPlainFaceAndBackThePlainFace() {
		IconCoordinate custom = TextureRegistry.getTexture("minecraft:block/piston_face_custom");
		for (int direction = 0; direction < 6; direction++) {
			// direction ^ 1 flips the low bit and gives the opposite side: 2 pairs with 3, and 5
			// with 4.
			Side front = Side.values()[direction], back = Side.values()[direction ^ 1];
			assertSame(STICKY, model.getBlockTextureFromSideAndMetadata(front, direction | 8));
			assertSame(FACE, model.getBlockTextureFromSideAndMetadata(front, direction));
			assertSame(FACE, model.getBlockTextureFromSideAndMetadata(back, direction | 8));
			head.faceTexture = custom;
			// A set faceTexture wins over the sticky bit on the front, while the back keeps the
			// plain face.
			assertSame(custom, model.getBlockTextureFromSideAndMetadata(front, direction | 8));
			assertSame(FACE, model.getBlockTextureFromSideAndMetadata(back, direction | 8));
			// Cleared so the next direction's sticky check sees no face texture.
			head.faceTexture = null;
		}
	}

	@Test
	void overrideTextureReplacesTheArmTexture() {
		// In renderStandardBlock, overrideBlockTexture replaces every side's texture; only the
		// arm's UVs are checked here.
		IconCoordinate cracks = TextureRegistry.getTexture("minecraft:block/destroy_3");
		model.renderBlocks.overrideBlockTexture = cracks;
		assertUVsIn(cracks, arm(draw(0, false, false)));
	}
}
