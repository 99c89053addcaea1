// Stand-in for the game's tessellator: records the quads it is given instead of drawing them.
// A batch that was given no colour takes GL's current colour when drawn.
package net.minecraft.client.render.tessellator;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class Tessellator {
	public static Tessellator instance = new Tessellator();

	public static class Quad {
		/** Four corners, each x, y, z, u, v. */
		public final double[][] vertices;
		public final float[] normal;
		public float[] color;
		/** How many draw() calls came before this quad's. */
		public final int batch;

		Quad(double[][] vertices, float[] normal, float[] color, int batch) {
			this.vertices = vertices;
			this.normal = normal;
			this.color = color;
			this.batch = batch;
		}
	}

	public final List<Quad> quads = new ArrayList<>();
	private final List<double[]> corners = new ArrayList<>();
	private float[] normal = new float[3], color;
	private int batchStart, batches;

	public void startDrawingQuads() {
		color = null;
		batchStart = quads.size();
	}

	public void setNormal(float x, float y, float z) {
		normal = new float[]{x, y, z};
	}

	public void setColorOpaque_F(float r, float g, float b) {
		color = new float[]{r, g, b};
	}

	public void addVertexWithUV(double x, double y, double z, double u, double v) {
		corners.add(new double[]{x, y, z, u, v});
		if (corners.size() == 4) {
			quads.add(new Quad(corners.toArray(new double[4][]), normal, color, batches));
			corners.clear();
		}
	}

	public void draw() {
		if (color == null) {
			float[] current = new float[4];
			GL11.glGetFloatv(GL11.GL_CURRENT_COLOR, current);
			for (Quad quad : quads.subList(batchStart, quads.size())) {
				quad.color = new float[]{current[0], current[1], current[2]};
			}
		}
		batchStart = quads.size();
		batches++;
	}
}
