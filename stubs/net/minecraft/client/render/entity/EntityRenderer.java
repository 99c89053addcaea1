// Stand-in for the game's entity renderer: binds a GL texture per resource path, kept in textures.
package net.minecraft.client.render.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.render.tessellator.Tessellator;

import org.lwjgl.opengl.GL11;

public abstract class EntityRenderer<T> {
	public EntityRenderDispatcher renderDispatcher;
	public final Map<String, Integer> textures = new LinkedHashMap<>();

	public void loadTexture(String path) {
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, textures.computeIfAbsent(path, p -> GL11.glGenTextures()));
	}

	public abstract void doRender(Tessellator tessellator, T entity, double x, double y, double z, float yaw, float partialTick);
}
