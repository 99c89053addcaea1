// Stand-in for the game's block-renderer state, which the host sets up and shares between block models.
package net.minecraft.client.render;

import net.minecraft.client.render.stitcher.IconCoordinate;
import net.minecraft.core.world.WorldSource;

public class RenderBlocks {
	public WorldSource blockAccess;
	public boolean renderAllFaces;
	public int uvRotateEast, uvRotateWest, uvRotateSouth, uvRotateNorth, uvRotateTop, uvRotateBottom;
	public IconCoordinate overrideBlockTexture;

	public RenderBlocks(WorldSource blockAccess) {
		this.blockAccess = blockAccess;
	}
}
