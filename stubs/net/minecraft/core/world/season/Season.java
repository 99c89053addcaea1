// Stand-in for the game's season: tints grass by its own colour, blended toward another season's.
package net.minecraft.core.world.season;

public class Season {
	public final int grassTint;

	public Season(int grassTint) {
		this.grassTint = grassTint;
	}

	public int modifyGrassColorizer(int color, Season other, float amount) {
		int result = 0;
		for (int shift = 0; shift < 24; shift += 8) {
			int own = grassTint >> shift & 0xff, next = other.grassTint >> shift & 0xff;
			double tint = own + (next - own) * amount;
			result |= (int) Math.round((color >> shift & 0xff) * tint / 255.0) << shift;
		}
		return result;
	}
}
