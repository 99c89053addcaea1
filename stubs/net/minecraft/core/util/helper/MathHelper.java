// Stand-in for the game's math helper.
package net.minecraft.core.util.helper;

public class MathHelper {
	public static int floor_double(double value) {
		int i = (int) value;
		return value < i ? i - 1 : i;
	}
}
