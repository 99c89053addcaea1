// Stand-in for the game's texture registry: each new key takes the next cell of a 16x16 atlas.
package net.minecraft.client.render.stitcher;

import java.util.HashMap;
import java.util.Map;

public class TextureRegistry {
	private static final int CELLS = 16;
	private static final TextureAtlas atlas = new TextureAtlas();
	private static final Map<String, IconCoordinate> icons = new HashMap<>();

	public static IconCoordinate getTexture(String key) {
		return icons.computeIfAbsent(key, k -> {
			double u = icons.size() % CELLS / (double) CELLS, v = icons.size() / CELLS / (double) CELLS;
			return new IconCoordinate(atlas, k, u, v, u + 1.0 / CELLS, v + 1.0 / CELLS);
		});
	}
}
