// Stand-in for the game's piston directions: the opposite of each side id.
package net.minecraft.core.block.logic;

public class PistonDirections {
	public static final int[] directionMap = {1, 0, 3, 2, 5, 4};
}
