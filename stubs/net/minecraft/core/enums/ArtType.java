// Stand-in for the game's painting motifs: a texture key and a size in pixels.
package net.minecraft.core.enums;

public class ArtType {
	public final String texture;
	public final int sizeX, sizeY;

	public ArtType(String texture, int sizeX, int sizeY) {
		this.texture = texture;
		this.sizeX = sizeX;
		this.sizeY = sizeY;
	}
}
