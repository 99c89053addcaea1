// Stand-in for the game's block sides.
package net.minecraft.core.util.helper;

public enum Side {
	BOTTOM, TOP, NORTH, SOUTH, WEST, EAST;

	public int getId() {
		return ordinal();
	}
}
