// Stand-in for the game's noise generator: seeded value noise, smoothly interpolated, about -1..1.
package net.minecraft.core.world.noise;

public class SmoothNoise {
	private final long seed;

	public SmoothNoise(long seed) {
		this.seed = seed;
	}

	public double getValue(double x, double y, double z) {
		int x0 = (int) Math.floor(x), y0 = (int) Math.floor(y), z0 = (int) Math.floor(z);
		double fx = smooth(x - x0), fy = smooth(y - y0), fz = smooth(z - z0);
		double[] c = new double[2];
		for (int k = 0; k < 2; k++) {
			double a = lerp(fx, lattice(x0, y0, z0 + k), lattice(x0 + 1, y0, z0 + k));
			double b = lerp(fx, lattice(x0, y0 + 1, z0 + k), lattice(x0 + 1, y0 + 1, z0 + k));
			c[k] = lerp(fy, a, b);
		}
		return lerp(fz, c[0], c[1]);
	}

	private double lattice(int x, int y, int z) {
		long h = seed ^ (x * 73856093L) ^ (y * 19349663L) ^ (z * 83492791L);
		h *= 0x9E3779B97F4A7C15L;
		h ^= h >>> 31;
		return (h & 0xFFFFL) / 32767.5 - 1.0;
	}

	private static double smooth(double t) {
		return t * t * (3 - 2 * t);
	}

	private static double lerp(double t, double a, double b) {
		return a + (b - a) * t;
	}
}
