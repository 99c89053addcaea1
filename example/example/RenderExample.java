// Plays the game's part: opens a hidden GL display, builds a small world, creates the renderers,
// calls them and prints what they return or draw.
package example;

import java.math.BigDecimal;
import java.util.List;
import java.util.TreeMap;

import net.minecraft.client.render.RenderBlocks;
import net.minecraft.client.render.block.color.BlockColorTallGrass;
import net.minecraft.client.render.block.model.BlockModelPistonHead;
import net.minecraft.client.render.entity.EntityRenderDispatcher;
import net.minecraft.client.render.entity.PaintingRenderer;
import net.minecraft.client.render.stitcher.IconCoordinate;
import net.minecraft.client.render.stitcher.TextureRegistry;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.tessellator.Tessellator.Quad;
import net.minecraft.core.Global;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.piston.BlockPistonHead;
import net.minecraft.core.entity.EntityPainting;
import net.minecraft.core.enums.ArtType;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.collection.NamespaceID;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.biome.Biomes;
import net.minecraft.core.world.season.SeasonManager;
import net.minecraft.core.world.season.Seasons;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;

/**
 * Each block of main sets world state, draws into a fresh Tessellator and prints a summary made by
 * the static helpers below. The renderer tests also call openDisplay, facesPlane, quadName and
 * frameCell, so what those return is shared with them.
 */
public class RenderExample {
	/**
	 * Atlas keys that textures() tries, in this order, against each quad's UV midpoint; it prints
	 * the part after the last slash, such as piston_face_sticky.
	 */
	private static final String[] PISTON_KEYS = {"minecraft:block/piston_side", "minecraft:block/piston_face", "minecraft:block/piston_face_sticky"};
	/**
	 * Indexed by axis * 2, plus 1 for a negative normal: a normal of (0, 0, -1) gives index 5,
	 * front.
	 */
	private static final String[] QUAD_NAMES = {"left", "right", "top", "bottom", "back", "front"};
	/**
	 * GLFW window handle; it is 0 until openDisplay has made one.
	 */
	private static long window;
	/**
	 * Read by the Global.accessor lambda set in main at each call, so flipping it between paint
	 * calls switches fullbright for the next draw.
	 */
	static boolean fullbright;

	/** Opens one hidden window and makes its GL context current, as the game's display does. */
	public static void openDisplay() {
		// Makes the call repeatable, so main and the painting tests' @BeforeAll can both call it
		// and still share one window and context.
		if (window != 0) {
			return;
		}
		if (!GLFW.glfwInit()) {
			throw new IllegalStateException("GLFW could not start; is there a display?");
		}
		// The hint applies to the next window created, so it must come before glfwCreateWindow.
		GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
		window = GLFW.glfwCreateWindow(64, 64, "render", 0, 0);
		if (window == 0) {
			throw new IllegalStateException("no GL window");
		}
		// LWJGL's createCapabilities needs a context current on this thread. The GL calls made
		// later, such as glGenTextures when a painting loads its border, need those capabilities.
		GLFW.glfwMakeContextCurrent(window);
		GL.createCapabilities();
	}

	public static void main(String[] args) {
		openDisplay();
		Global.accessor = () -> fullbright;
		World world = new World();
		// Seasons are kept in this order, so current 1 below is summer and current 3 is winter.
		SeasonManager seasons = new SeasonManager(Seasons.OVERWORLD_SPRING, Seasons.OVERWORLD_SUMMER, Seasons.OVERWORLD_FALL, Seasons.OVERWORLD_WINTER);
		world.seasonManager = seasons;

		// Tall grass at y 65 over three columns: plain ground, scorched dirt and caatinga.
		Biome plains = new Biome();
		world.setBiome(0, 0, plains);
		world.setBiome(1, 0, plains);
		world.setBlock(1, 64, 0, Block.dirtScorched.id, 0);
		world.setBiome(2, 0, Biomes.OVERWORLD_CAATINGA);
		BlockColorTallGrass grass = new BlockColorTallGrass();
		seasons.current = 1;
		// Past the halfway point; the caatinga test shows that past half the tint leans toward the
		// next season.
		seasons.progress = 0.7f;
		world.temperature = 0.9;
		world.humidity = 0.9;
		System.out.printf("grass, plains, warm and wet, summer: %06x%n", grass.getWorldColor(world, 0, 65, 0));
		world.temperature = 0.4;
		world.humidity = 0.2;
		System.out.printf("grass, plains, cool and dry, summer: %06x%n", grass.getWorldColor(world, 0, 65, 0));
		System.out.printf("grass, over scorched dirt: %06x%n", grass.getWorldColor(world, 1, 65, 0));
		System.out.printf("grass, caatinga, summer: %06x%n", grass.getWorldColor(world, 2, 65, 0));
		seasons.current = 3;
		System.out.printf("grass, caatinga, winter: %06x%n", grass.getWorldColor(world, 2, 65, 0));
		System.out.printf("grass, plains, winter: %06x%n", grass.getWorldColor(world, 0, 65, 0));
		// A manager with no seasons; the four-season one is put back right after.
		world.seasonManager = new SeasonManager();
		System.out.printf("grass, plains, no seasons: %06x%n", grass.getWorldColor(world, 0, 65, 0));
		world.seasonManager = seasons;

		// Placed piston heads, one per direction, apart from each other; the one facing up is sticky.
		BlockPistonHead head = new BlockPistonHead(10);
		BlockModelPistonHead model = new BlockModelPistonHead(head);
		// renderStandardBlock reads the world from renderBlocks.blockAccess, so this must be set
		// before the first render.
		model.renderBlocks = new RenderBlocks(world);
		for (int direction = 0; direction < 6; direction++) {
			// Three blocks apart, so no head has another block beside it. render leaves out an
			// outer face whose neighbour is not air, which would hide parts of a plate.
			int x = 10 + 3 * direction;
			// The low bits carry the direction and bit 8 marks sticky, so the upward head gets 1 |
			// 8 = 9.
			world.setBlock(x, 64, 10, head.id, direction == 1 ? direction | 8 : direction);
			world.setLight(x, 64, 10, 0.5f + direction * 0.1f);
			// A new Tessellator per head keeps its quads list to this head alone, so the sublists
			// below cover only it.
			Tessellator tessellator = new Tessellator();
			model.render(tessellator, x, 64, 10);
			List<Quad> quads = tessellator.quads;
			// The last four quads are the arm and everything before them is the plate. For the
			// head facing up, extent gives plate x0..1 y0.75..1 z0..1 and arm x0.375..0.625
			// y-0.25..0.75 z0.375..0.625.
			List<Quad> arm = quads.subList(quads.size() - 4, quads.size());
			System.out.printf("piston head facing %d%s: plate %s %s, arm %s %s%n", direction, direction == 1 ? " (sticky)" : "",
					extent(quads.subList(0, quads.size() - 4), x, 64, 10), textures(quads.subList(0, quads.size() - 4)), extent(arm, x, 64, 10), textures(arm));
		}

		// A moving head facing east with a solid block east of it.
		world.setBlock(40, 64, 10, head.id, 5);
		world.setBlock(41, 64, 10, 1, 0);
		Tessellator placed = new Tessellator();
		model.render(placed, 40, 64, 10);
		// render culls that face because the neighbour at x 41 is not air; facesPlane looks for
		// any quad lying wholly at x = 41.
		System.out.printf("placed head beside a block: face toward it %s%n", facesPlane(placed.quads, 0, 41) ? "drawn" : "left out");
		for (boolean extended : new boolean[]{false, true}) {
			Tessellator moving = new Tessellator();
			// The no-culling path draws that face anyway. The arm is half a block long when
			// retracted and a full block when extended, which extent shows as x0.25..0.75 and
			// x-0.25..0.75.
			model.renderPistonHeadNoCulling(moving, head, 40, 64, 10, extended);
			List<Quad> arm = moving.quads.subList(moving.quads.size() - 4, moving.quads.size());
			System.out.printf("moving head, %s: arm %s, face toward the block %s%n", extended ? "extended" : "retracted",
					extent(arm, 40, 64, 10), facesPlane(moving.quads, 0, 41) ? "drawn" : "left out");
		}

		// Piston head textures by side, facing north.
		BlockPistonHead slimeHead = new BlockPistonHead(11);
		slimeHead.faceTexture = TextureRegistry.getTexture("minecraft:block/piston_face_slime");
		BlockModelPistonHead slimeModel = new BlockModelPistonHead(slimeHead);
		String[] kinds = {"plain", "sticky", "face-textured"};
		for (int kind = 0; kind < 3; kind++) {
			// Only the third kind uses the head with a face texture set. The first two share the
			// plain model and differ by metadata: 2 for north, and 2 | 8 = 10 for sticky north.
			BlockModelPistonHead shown = kind == 2 ? slimeModel : model;
			StringBuilder line = new StringBuilder("textures, " + kinds[kind] + " head facing north:");
			for (Side side : Side.values()) {
				line.append(' ').append(side.name().toLowerCase()).append('=').append(shown.getBlockTextureFromSideAndMetadata(side, kind == 1 ? 10 : 2));
			}
			System.out.println(line);
		}
		System.out.println("piston head item drawn in 3D: " + model.shouldItemRender3d());

		// Paintings on a wall lit unevenly, at x 60..61 and z 20..21, y 70.
		world.setLight(60, 70, 20, 0.3f);
		world.setLight(61, 70, 20, 0.9f);
		world.setLight(60, 70, 21, 0.6f);
		PaintingRenderer paintings = new PaintingRenderer();
		// The renderer takes its light from the dispatcher's world, so this must be set before
		// doRender.
		paintings.renderDispatcher = new EntityRenderDispatcher();
		paintings.renderDispatcher.world = world;
		// Sizes are in pixels, 16 to a tile, so this painting is two tiles wide and one high.
		ArtType wide = new ArtType("minecraft:art/harbour", 32, 16);
		// Facing 0, the two tiles sample (60, 70, 20) and (61, 70, 20), giving 0.3 and 0.9.
		paint(paintings, new EntityPainting(wide, 0, 60.5, 70.5, 20.5, null), "facing 0");
		// Facing 1, the wall runs along -z, so tile 0 samples (60, 70, 21) at 0.6 and tile 1
		// samples (60, 70, 20) at 0.3.
		paint(paintings, new EntityPainting(wide, 1, 60.5, 70.5, 20.5, null), "facing 1");
		// With fullbright on, every tile is lit 1.0 whatever the world light. It is turned off
		// again so the framed paintings use world light.
		fullbright = true;
		paint(paintings, new EntityPainting(wide, 0, 60.5, 70.5, 20.5, null), "facing 0, fullbright");
		fullbright = false;
		// The border texture path comes from the stack's namespace and id, here
		// /assets/minecraft/textures/art/borders/frame_oak.png.
		ItemStack frame = new ItemStack(new NamespaceID("minecraft", "frame_oak"));
		paint(paintings, new EntityPainting(wide, 0, 60.5, 70.5, 20.5, frame), "facing 0, framed");
		// A single 16 x 16 tile takes frame cell 15.
		paint(paintings, new EntityPainting(new ArtType("minecraft:art/lamp", 16, 16), 0, 60.5, 70.5, 20.5, frame), "one tile, framed");
	}

	/**
	 * Draws one painting at the origin and prints one line per tile, giving its light, its quads
	 * by name and any frame cell, then the border textures loaded.
	 */
	private static void paint(PaintingRenderer renderer, EntityPainting painting, String label) {
		Tessellator art = new Tessellator();
		// The renderer draws the art into the given Tessellator and the border frame into the
		// global instance, so a fresh instance keeps the frame quads to this painting.
		Tessellator.instance = new Tessellator();
		// textures caches one GL texture per path, so without clearing it, earlier paintings'
		// border paths would be printed again.
		renderer.textures.clear();
		renderer.doRender(art, painting, 0, 0, 0, 0, 0);
		TreeMap<Integer, StringBuilder> tiles = new TreeMap<>();
		for (Quad quad : art.quads) {
			// Quads share a batch number per tile. Each line opens with the light of the tile's
			// first quad, read from its red channel.
			tiles.computeIfAbsent(quad.batch, b -> new StringBuilder(String.format("light %s,", n(quad.color[0])))).append(' ').append(quadName(quad));
		}
		for (Quad quad : Tessellator.instance.quads) {
			// The frame's front quads are those whose corners 0 and 2 both sit at z -0.6f. Each
			// one's cell joins the line of the tile with the same batch.
			if (quad.vertices[0][2] == -0.6f && quad.vertices[2][2] == -0.6f) {
				tiles.get(quad.batch).append(", frame cell ").append(frameCell(quad));
			}
		}
		tiles.forEach((tile, line) -> System.out.printf("painting %s, tile %d: %s%n", label, tile, line));
		if (!renderer.textures.isEmpty()) {
			System.out.printf("painting %s: border texture %s%n", label, renderer.textures.keySet());
		}
	}

	/** The border texture is a 4x4 grid; the cell is found from the frame's front UVs. */
	public static int frameCell(Quad front) {
		// Taking the lower of two corners gives the cell's low edge whichever way round the quad's
		// corners run.
		double u = Math.min(front.vertices[0][3], front.vertices[1][3]), v = Math.min(front.vertices[0][4], front.vertices[2][4]);
		// Rounding to quarters turns each edge into a row or column index: u 0.5 and v 0.5 give 2
		// * 4 + 2 = 10.
		return (int) Math.round(v * 4) * 4 + (int) Math.round(u * 4);
	}

	/** Names a painting quad by its normal, as the renderer's comments do. */
	public static String quadName(Quad quad) {
		// The first axis with a nonzero normal decides; a quad with an all-zero normal gives "?".
		for (int axis = 0; axis < 3; axis++) {
			if (quad.normal[axis] != 0) {
				return QUAD_NAMES[axis * 2 + (quad.normal[axis] > 0 ? 0 : 1)];
			}
		}
		return "?";
	}

	/** Whether some quad lies wholly in the plane where the given axis equals the value. */
	public static boolean facesPlane(List<Quad> quads, int axis, double value) {
		// Uses exact equality on every corner, so a quad only near the plane does not count; an
		// empty list gives false.
		return quads.stream().anyMatch(q -> List.of(q.vertices).stream().allMatch(v -> v[axis] == value));
	}

	/**
	 * Gives the min and max of the quads' corners on each axis, relative to the given block, as in
	 * x0..1 y0.75..1 z0..1. An empty list gives 0..0 on every axis.
	 */
	static String extent(List<Quad> quads, int x, int y, int z) {
		StringBuilder text = new StringBuilder();
		int[] origin = {x, y, z};
		for (int axis = 0; axis < 3; axis++) {
			// Copied to an effectively final local so the lambdas can use it.
			int a = axis;
			double min = quads.stream().flatMap(q -> List.of(q.vertices).stream()).mapToDouble(v -> v[a] - origin[a]).min().orElse(0);
			double max = quads.stream().flatMap(q -> List.of(q.vertices).stream()).mapToDouble(v -> v[a] - origin[a]).max().orElse(0);
			text.append(axis == 0 ? "x" : axis == 1 ? " y" : " z").append(n(min)).append("..").append(n(max));
		}
		return text.toString();
	}

	/** The piston texture whose atlas cell holds the middle of each quad's UVs. */
	static String textures(List<Quad> quads) {
		StringBuilder text = new StringBuilder("[");
		for (Quad quad : quads) {
			// Corners 0 and 2 are taken as opposite corners, so their mean is the middle of the
			// quad's UVs.
			double u = (quad.vertices[0][3] + quad.vertices[2][3]) / 2, v = (quad.vertices[0][4] + quad.vertices[2][4]) / 2;
			for (String key : PISTON_KEYS) {
				IconCoordinate icon = TextureRegistry.getTexture(key);
				// A quad matching no key adds nothing, and one inside overlapping rectangles adds
				// each matching key, so the list need not have one name per quad.
				if (u >= icon.getIconUMin() && u <= icon.getIconUMax() && v >= icon.getIconVMin() && v <= icon.getIconVMax()) {
					text.append(text.length() > 1 ? " " : "").append(key.substring(key.lastIndexOf('/') + 1));
				}
			}
		}
		return text.append(']').toString();
	}

	static String n(double value) {
		// Rounds to three decimals and drops trailing zeros without an exponent: 1.0 gives 1,
		// 0.30000001 gives 0.3, and -0.25 stays -0.25.
		return BigDecimal.valueOf(Math.round(value * 1000) / 1000.0).stripTrailingZeros().toPlainString();
	}
}
