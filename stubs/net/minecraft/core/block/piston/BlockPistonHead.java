// Stand-in for the game's piston head block.
package net.minecraft.core.block.piston;

import net.minecraft.client.render.stitcher.IconCoordinate;
import net.minecraft.core.block.Block;

public class BlockPistonHead extends Block {
	public IconCoordinate faceTexture;

	public BlockPistonHead(int id) {
		super(id);
	}

	public static int getDirectionFromMeta(int meta) {
		return meta & 7;
	}
}
