/*
 * Draws a piston head as a quarter-thick plate plus a shaft. The direction is read from metadata.
 * The plate is drawn by renderStandardBlock after the block bounds are narrowed to a 0.25 slab on
 * the facing side. The shaft is four side-textured quads built by three helpers that differ only
 * in axis and vertex order. The switch writes uv rotations into the shared renderBlocks, and the
 * method ends by calling resetRenderBlocks and restoring the block bounds to a full cube. The
 * extended flag sets the shaft length, and a separate texture lookup decides which face gets the
 * sticky texture, the plain face texture or the side texture.
 */
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.stitcher.IconCoordinate;
import net.minecraft.client.render.stitcher.TextureRegistry;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.logic.PistonDirections;
import net.minecraft.core.block.piston.BlockPistonHead;
import net.minecraft.core.util.helper.Side;

public class BlockModelPistonHead extends BlockModelStandard<BlockPistonHead> {
	/**
	 * These three icons are looked up once, when the model is built, and reused for every block
	 * rendered.
	 */
	protected IconCoordinate pistonSide = TextureRegistry.getTexture("minecraft:block/piston_side");
	protected IconCoordinate pistonDry = TextureRegistry.getTexture("minecraft:block/piston_face");
	protected IconCoordinate pistonSticky = TextureRegistry.getTexture("minecraft:block/piston_face_sticky");

	public BlockModelPistonHead(Block block) {
		super(block);
	}

	@Override
	public boolean render(Tessellator tessellator, int x, int y, int z) {
		// The bounds set here are overwritten by the switch in renderPistonHead. This path always
		// draws the full-length shaft.
		block.setBlockBoundsBasedOnState(renderBlocks.blockAccess, x, y, z);

		return renderPistonHead(tessellator, block, x, y, z, true);
	}

	/**
	 * renderAllFaces is on only for this one call. It is then set to false, not back to whatever
	 * value it held before.
	 */
	public void renderPistonHeadNoCulling(Tessellator tessellator, BlockPistonHead block, int x, int y, int z, boolean extended) {
		renderBlocks.renderAllFaces = true;
		renderPistonHead(tessellator, block, x, y, z, extended);
		renderBlocks.renderAllFaces = false;
	}

	protected boolean renderPistonHead(Tessellator tessellator, BlockPistonHead block, int x, int y, int z, boolean extended) {
		int metadata = renderBlocks.blockAccess.getBlockMetadata(x, y, z);
		int direction = BlockPistonHead.getDirectionFromMeta(metadata);

		float brightness = getBlockBrightness(renderBlocks.blockAccess, x, y, z);

		// Extended heads get a shaft length of 1.0 and retracted ones 0.5. width is the matching
		// share of the texture used along the shaft. For example, a retracted head facing 0 has a
		// shaft from y + 0.25 to y + 0.75.
		float headLength = extended ? 1.0f : 0.5f;
		double width = extended ? 1.0d : 0.5d;

		// Directions 0 and 1 put the plate at the low or high y face, 2 and 3 at the low or high z
		// face, and 4 and 5 at the low or high x face. Any other value draws nothing but still
		// resets and returns true.
		switch (direction) {
			case 0:
				renderBlocks.uvRotateEast = 3;
				renderBlocks.uvRotateWest = 3;
				renderBlocks.uvRotateSouth = 3;
				renderBlocks.uvRotateNorth = 3;
				// The plate is the bottom 0.25 of the cell. The shaft is a 0.25-wide square from
				// 0.375 to 0.625 in both x and z, starting at the plate's top.
				block.setBlockBounds(0.0d, 0.0d, 0.0d, 1.0d, 0.25d, 1.0d);
				renderStandardBlock(tessellator, block, x, y, z);
				// The four shaft sides are shaded by orientation: the two faces of constant z get
				// 0.8 of the brightness and the two of constant x get 0.6.
				renderHeadTopBottom(tessellator, x + 0.375F, x + 0.625F, y + 0.25F, y + 0.25F + headLength, z + 0.625F, z + 0.625F, brightness * 0.8F, width);
				renderHeadTopBottom(tessellator, x + 0.625F, x + 0.375F, y + 0.25F, y + 0.25F + headLength, z + 0.375F, z + 0.375F, brightness * 0.8F, width);
				renderHeadTopBottom(tessellator, x + 0.375F, x + 0.375F, y + 0.25F, y + 0.25F + headLength, z + 0.375F, z + 0.625F, brightness * 0.6F, width);
				renderHeadTopBottom(tessellator, x + 0.625F, x + 0.625F, y + 0.25F, y + 0.25F + headLength, z + 0.625F, z + 0.375F, brightness * 0.6F, width);
				break;
			case 1:
				block.setBlockBounds(0.0d, 0.75d, 0.0d, 1.0d, 1.0d, 1.0d);
				renderStandardBlock(tessellator, block, x, y, z);
				// This case mirrors case 0. The shaft ends at y + 0.75 and starts headLength
				// below, so when extended it runs from y - 0.25, reaching into the block
				// underneath.
				renderHeadTopBottom(tessellator, x + 0.375F, x + 0.625F, y - 0.25F + 1.0f - headLength, y - 0.25F + 1.0f, z + 0.625F, z + 0.625F, brightness * 0.8F, width);
				renderHeadTopBottom(tessellator, x + 0.625F, x + 0.375F, y - 0.25F + 1.0f - headLength, y - 0.25F + 1.0f, z + 0.375F, z + 0.375F, brightness * 0.8F, width);
				renderHeadTopBottom(tessellator, x + 0.375F, x + 0.375F, y - 0.25F + 1.0f - headLength, y - 0.25F + 1.0f, z + 0.375F, z + 0.625F, brightness * 0.6F, width);
				renderHeadTopBottom(tessellator, x + 0.625F, x + 0.625F, y - 0.25F + 1.0f - headLength, y - 0.25F + 1.0f, z + 0.625F, z + 0.375F, brightness * 0.6F, width);
				break;
			case 2:
				renderBlocks.uvRotateSouth = 1;
				renderBlocks.uvRotateNorth = 2;
				block.setBlockBounds(0.0d, 0.0d, 0.0d, 1.0d, 1.0d, 0.25d);
				renderStandardBlock(tessellator, block, x, y, z);
				// Along z the shading factors are 0.6 for the x-facing sides, 0.5 for the lower
				// side and the full brightness for the upper side.
				renderHeadNorthSouth(tessellator, x + 0.375F, x + 0.375F, y + 0.625F, y + 0.375F, z + 0.25f, z + 0.25f + headLength, brightness * 0.6F, width);
				renderHeadNorthSouth(tessellator, x + 0.625F, x + 0.625F, y + 0.375F, y + 0.625F, z + 0.25f, z + 0.25f + headLength, brightness * 0.6F, width);
				renderHeadNorthSouth(tessellator, x + 0.375F, x + 0.625F, y + 0.375F, y + 0.375F, z + 0.25f, z + 0.25f + headLength, brightness * 0.5F, width);
				renderHeadNorthSouth(tessellator, x + 0.625F, x + 0.375F, y + 0.625F, y + 0.625F, z + 0.25f, z + 0.25f + headLength, brightness, width);
				break;
			case 3:
				renderBlocks.uvRotateSouth = 2;
				renderBlocks.uvRotateNorth = 1;
				renderBlocks.uvRotateTop = 3;
				renderBlocks.uvRotateBottom = 3;
				block.setBlockBounds(0.0d, 0.0d, 0.75d, 1.0d, 1.0d, 1.0d);
				renderStandardBlock(tessellator, block, x, y, z);
				renderHeadNorthSouth(tessellator, x + 0.375F, x + 0.375F, y + 0.625F, y + 0.375F, z - 0.25f + 1.0f - headLength, z - 0.25f + 1.0f, brightness * 0.6F, width);
				renderHeadNorthSouth(tessellator, x + 0.625F, x + 0.625F, y + 0.375F, y + 0.625F, z - 0.25f + 1.0f - headLength, z - 0.25f + 1.0f, brightness * 0.6F, width);
				renderHeadNorthSouth(tessellator, x + 0.375F, x + 0.625F, y + 0.375F, y + 0.375F, z - 0.25f + 1.0f - headLength, z - 0.25f + 1.0f, brightness * 0.5F, width);
				renderHeadNorthSouth(tessellator, x + 0.625F, x + 0.375F, y + 0.625F, y + 0.625F, z - 0.25f + 1.0f - headLength, z - 0.25f + 1.0f, brightness, width);
				break;
			case 4:
				renderBlocks.uvRotateEast = 1;
				renderBlocks.uvRotateWest = 2;
				renderBlocks.uvRotateTop = 2;
				renderBlocks.uvRotateBottom = 1;
				block.setBlockBounds(0.0d, 0.0d, 0.0d, 0.25d, 1.0d, 1.0d);
				renderStandardBlock(tessellator, block, x, y, z);
				// Along x the shading factors are 0.5 for the lower side, full brightness for the
				// upper side and 0.6 for the two z-facing sides.
				renderHeadEastWest(tessellator, x + 0.25f, x + 0.25f + headLength, y + 0.375F, y + 0.375F, z + 0.625F, z + 0.375F, brightness * 0.5F, width);
				renderHeadEastWest(tessellator, x + 0.25f, x + 0.25f + headLength, y + 0.625F, y + 0.625F, z + 0.375F, z + 0.625F, brightness, width);
				renderHeadEastWest(tessellator, x + 0.25f, x + 0.25f + headLength, y + 0.375F, y + 0.625F, z + 0.375F, z + 0.375F, brightness * 0.6F, width);
				renderHeadEastWest(tessellator, x + 0.25f, x + 0.25f + headLength, y + 0.625F, y + 0.375F, z + 0.625F, z + 0.625F, brightness * 0.6F, width);
				break;
			case 5:
				renderBlocks.uvRotateEast = 2;
				renderBlocks.uvRotateWest = 1;
				renderBlocks.uvRotateTop = 1;
				renderBlocks.uvRotateBottom = 2;
				block.setBlockBounds(0.75d, 0.0d, 0.0d, 1.0d, 1.0d, 1.0d);
				renderStandardBlock(tessellator, block, x, y, z);
				renderHeadEastWest(tessellator, x - 0.25f + 1.0f - headLength, x - 0.25f + 1.0f, y + 0.375F, y + 0.375F, z + 0.625F, z + 0.375F, brightness * 0.5F, width);
				renderHeadEastWest(tessellator, x - 0.25f + 1.0f - headLength, x - 0.25f + 1.0f, y + 0.625F, y + 0.625F, z + 0.375F, z + 0.625F, brightness, width);
				renderHeadEastWest(tessellator, x - 0.25f + 1.0f - headLength, x - 0.25f + 1.0f, y + 0.375F, y + 0.625F, z + 0.375F, z + 0.375F, brightness * 0.6F, width);
				renderHeadEastWest(tessellator, x - 0.25f + 1.0f - headLength, x - 0.25f + 1.0f, y + 0.625F, y + 0.375F, z + 0.625F, z + 0.625F, brightness * 0.6F, width);
				break;
		}

		resetRenderBlocks();
		// Bounds live on the shared block object, so they are put back to the full cube. Otherwise
		// the last slab set in the switch would stay on the block.
		block.setBlockBounds(0.0d, 0.0d, 0.0d, 1.0d, 1.0d, 1.0d);
		return true;
	}

	/**
	 * Draws one shaft side running along y. u spans the shaft length, up to getSubIconU(width),
	 * and v spans a 0.25 strip across the edge from (xMin, zMin) to (xMax, zMax).
	 */
	private void renderHeadTopBottom(Tessellator tessellator, double xMin, double xMax, double yMin, double yMax, double zMin, double zMax, float brightness, double width) {
		IconCoordinate icon = pistonSide;

		// When renderBlocks has an override texture, all three helpers use it instead of the side
		// icon.
		if (renderBlocks.overrideBlockTexture != null) {
			icon = renderBlocks.overrideBlockTexture;
		}

		double uMin = icon.getIconUMin();
		double vMin = icon.getIconVMin();
		double uMax = icon.getSubIconU(width);
		double vMax = icon.getSubIconV(0.25D);

		// The same value on all three channels gives a gray shade that darkens the texture.
		tessellator.setColorOpaque_F(brightness, brightness, brightness);
		tessellator.addVertexWithUV(xMin, yMax, zMin, uMax, vMin);
		tessellator.addVertexWithUV(xMin, yMin, zMin, uMin, vMin);
		tessellator.addVertexWithUV(xMax, yMin, zMax, uMin, vMax);
		tessellator.addVertexWithUV(xMax, yMax, zMax, uMax, vMax);
	}

	/**
	 * Same quad as renderHeadTopBottom, but here the shaft runs along z and the cross edge goes
	 * from (xMin, yMin) to (xMax, yMax).
	 */
	private void renderHeadNorthSouth(Tessellator tessellator, double xMin, double xMax, double yMin, double yMax, double zMin, double zMax, float brightness, double width) {
		IconCoordinate icon = pistonSide;

		if (renderBlocks.overrideBlockTexture != null) {
			icon = renderBlocks.overrideBlockTexture;
		}

		double uMin = icon.getIconUMin();
		double vMin = icon.getIconVMin();
		double uMax = icon.getSubIconU(width);
		double vMax = icon.getSubIconV(0.25D);

		tessellator.setColorOpaque_F(brightness, brightness, brightness);
		tessellator.addVertexWithUV(xMin, yMin, zMax, uMax, vMin);
		tessellator.addVertexWithUV(xMin, yMin, zMin, uMin, vMin);
		tessellator.addVertexWithUV(xMax, yMax, zMin, uMin, vMax);
		tessellator.addVertexWithUV(xMax, yMax, zMax, uMax, vMax);
	}

	/**
	 * Here the shaft runs along x and the cross edge goes from (yMin, zMin) to (yMax, zMax).
	 */
	private void renderHeadEastWest(Tessellator tessellator, double xMin, double xMax, double yMin, double yMax, double zMin, double zMax, float brightness, double width) {
		IconCoordinate icon = pistonSide;

		if (renderBlocks.overrideBlockTexture != null) {
			icon = renderBlocks.overrideBlockTexture;
		}

		double uMin = icon.getIconUMin();
		double vMin = icon.getIconVMin();
		double uMax = icon.getSubIconU(width);
		double vMax = icon.getSubIconV(0.25D);

		tessellator.setColorOpaque_F(brightness, brightness, brightness);
		tessellator.addVertexWithUV(xMax, yMin, zMin, uMax, vMin);
		tessellator.addVertexWithUV(xMin, yMin, zMin, uMin, vMin);
		tessellator.addVertexWithUV(xMin, yMax, zMax, uMin, vMax);
		tessellator.addVertexWithUV(xMax, yMax, zMax, uMax, vMax);
	}

	@Override
	public boolean shouldItemRender3d() {
		return false;
	}

	@Override
	public IconCoordinate getBlockTextureFromSideAndMetadata(Side side, int data) {
		// The side whose id equals the direction shows the face: faceTexture if the block has one,
		// otherwise the sticky or plain face depending on metadata bit 8.
		int direction = BlockPistonHead.getDirectionFromMeta(data);

		if (side.getId() == direction) {
			if (block.faceTexture != null) {
				return block.faceTexture;
			}

			// bit 8 marks a sticky piston head
			if ((data & 8) != 0) {
				return pistonSticky;
			}

			return pistonDry;
		}
		// The side that directionMap pairs with the direction also shows the plain face. Every
		// other side uses the side texture.
		if (side.getId() == PistonDirections.directionMap[direction]) {
			return pistonDry;
		}
		return pistonSide;
	}
}
