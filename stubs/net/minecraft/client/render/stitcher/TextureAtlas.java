// Stand-in for the game's texture atlas: one GL texture, made when first bound.
package net.minecraft.client.render.stitcher;

import org.lwjgl.opengl.GL11;

public class TextureAtlas {
	private int textureId;

	public void bindTexture() {
		if (textureId == 0) {
			textureId = GL11.glGenTextures();
		}
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
	}
}
