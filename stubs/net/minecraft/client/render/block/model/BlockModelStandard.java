// Stand-in for the game's block model: draws a block as one quad per side over its current bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.RenderBlocks;
import net.minecraft.client.render.stitcher.IconCoordinate;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.block.Block;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;

public abstract class BlockModelStandard<T extends Block> {
	/** The axis (x 0, y 1, z 2) that each side id faces along. */
	private static final int[] SIDE_AXIS = {1, 1, 2, 2, 0, 0};

	public final T block;
	public RenderBlocks renderBlocks;

	@SuppressWarnings("unchecked")
	public BlockModelStandard(Block block) {
		this.block = (T) block;
	}

	public abstract boolean render(Tessellator tessellator, int x, int y, int z);

	public abstract boolean shouldItemRender3d();

	public abstract IconCoordinate getBlockTextureFromSideAndMetadata(Side side, int data);

	public float getBlockBrightness(WorldSource world, int x, int y, int z) {
		return world.getLightBrightness(x, y, z);
	}

	public void resetRenderBlocks() {
		renderBlocks.uvRotateEast = renderBlocks.uvRotateWest = renderBlocks.uvRotateSouth = 0;
		renderBlocks.uvRotateNorth = renderBlocks.uvRotateTop = renderBlocks.uvRotateBottom = 0;
	}

	/** A side on the block's outer face is left out when a solid (non-air) block touches it, unless renderAllFaces. */
	public boolean renderStandardBlock(Tessellator tessellator, Block block, int x, int y, int z) {
		WorldSource world = renderBlocks.blockAccess;
		float brightness = getBlockBrightness(world, x, y, z);
		int metadata = world.getBlockMetadata(x, y, z);
		double[] min = {block.minX, block.minY, block.minZ}, max = {block.maxX, block.maxY, block.maxZ};
		// Every side gets this one brightness here; the game lights each side from its facing
		// block and darkens bottom and side faces.
		tessellator.setColorOpaque_F(brightness, brightness, brightness);
		for (Side side : Side.values()) {
			int axis = SIDE_AXIS[side.getId()], a = (axis + 1) % 3, b = (axis + 2) % 3;
			boolean positive = side.getId() % 2 == 1;
			int[] neighbour = {x, y, z};
			neighbour[axis] += positive ? 1 : -1;
			boolean outer = positive ? max[axis] == 1.0 : min[axis] == 0.0;
			// Any non-air neighbour hides it here; the game hides it only against an opaque block,
			// so a side touching glass stays.
			if (outer && !renderBlocks.renderAllFaces && world.getBlockId(neighbour[0], neighbour[1], neighbour[2]) != 0) {
				continue;
			}
			IconCoordinate icon = renderBlocks.overrideBlockTexture != null ? renderBlocks.overrideBlockTexture : getBlockTextureFromSideAndMetadata(side, metadata);
			float[] normal = new float[3];
			normal[axis] = positive ? 1.0f : -1.0f;
			tessellator.setNormal(normal[0], normal[1], normal[2]);
			for (int corner = 0; corner < 4; corner++) {
				double[] p = new double[3];
				p[axis] = positive ? max[axis] : min[axis];
				p[a] = corner == 1 || corner == 2 ? max[a] : min[a];
				p[b] = corner >= 2 ? max[b] : min[b];
				tessellator.addVertexWithUV(x + p[0], y + p[1], z + p[2], icon.getSubIconU(p[a]), icon.getSubIconV(p[b]));
			}
		}
		return true;
	}
}
