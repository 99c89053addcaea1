// Stand-in for the game's icon: one rectangle of a texture atlas, named by its texture key.
package net.minecraft.client.render.stitcher;

public class IconCoordinate {
	public final TextureAtlas parentAtlas;
	private final String key;
	private final double uMin, vMin, uMax, vMax;

	public IconCoordinate(TextureAtlas parentAtlas, String key, double uMin, double vMin, double uMax, double vMax) {
		this.parentAtlas = parentAtlas;
		this.key = key;
		this.uMin = uMin;
		this.vMin = vMin;
		this.uMax = uMax;
		this.vMax = vMax;
	}

	public double getIconUMin() {
		return uMin;
	}

	public double getIconUMax() {
		return uMax;
	}

	public double getIconVMin() {
		return vMin;
	}

	public double getIconVMax() {
		return vMax;
	}

	public double getSubIconU(double fraction) {
		return uMin + (uMax - uMin) * fraction;
	}

	public double getSubIconV(double fraction) {
		return vMin + (vMax - vMin) * fraction;
	}

	@Override
	public String toString() {
		return key;
	}
}
