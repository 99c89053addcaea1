// Stand-in for the game's block: its id and the bounds it is drawn over.
package net.minecraft.core.block;

import net.minecraft.core.world.WorldSource;

public class Block {
	public static final Block grassScorched = new Block(2);
	public static final Block dirtScorched = new Block(3);
	public static final Block dirtScorchedRich = new Block(4);

	public final int id;
	public double minX, minY, minZ, maxX = 1.0, maxY = 1.0, maxZ = 1.0;

	public Block(int id) {
		this.id = id;
	}

	public void setBlockBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}

	/** A plain block keeps the bounds it has. */
	public void setBlockBoundsBasedOnState(WorldSource world, int x, int y, int z) {
	}
}
