// Stand-in for the game's biome list: the biomes that the renderers ask for.
package net.minecraft.core.world.biome;

public class Biomes {
	public static final Biome OVERWORLD_CAATINGA = new Biome();
	public static final Biome OVERWORLD_CAATINGA_PLAINS = new Biome();
}
