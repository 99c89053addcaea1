// Stand-in for the game's grass colorizer: blends a dry colour into a lush one as warmth and humidity rise.
package net.minecraft.client.render.colorizer;

public class ColorizerGrass {
	private static final int DRY = 0xbfb755, LUSH = 0x3f9a2e;

	public static int getGrassColor(double temperature, double humidity) {
		double t = Math.max(0, Math.min(1, temperature)), h = Math.max(0, Math.min(1, humidity));
		return blend(DRY, LUSH, t * h);
	}

	private static int blend(int from, int to, double amount) {
		int color = 0;
		for (int shift = 0; shift < 24; shift += 8) {
			int a = from >> shift & 0xff, b = to >> shift & 0xff;
			color |= (int) Math.round(a + (b - a) * amount) << shift;
		}
		return color;
	}
}
