// Stand-in for the game's world: holds what its builder puts in; unset blocks are air (0) in full light.
package net.minecraft.core.world;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.season.SeasonManager;

public class World implements WorldSource {
	private final Map<List<Integer>, int[]> blocks = new HashMap<>();
	private final Map<List<Integer>, Biome> biomes = new HashMap<>();
	private final Map<List<Integer>, Float> light = new HashMap<>();
	public double temperature, humidity;
	public SeasonManager seasonManager = new SeasonManager();

	public void setBlock(int x, int y, int z, int id, int metadata) {
		blocks.put(List.of(x, y, z), new int[]{id, metadata});
	}

	public void setBiome(int x, int z, Biome biome) {
		biomes.put(List.of(x, z), biome);
	}

	public void setLight(int x, int y, int z, float brightness) {
		light.put(List.of(x, y, z), brightness);
	}

	@Override
	public int getBlockId(int x, int y, int z) {
		return blocks.getOrDefault(List.of(x, y, z), new int[2])[0];
	}

	@Override
	public int getBlockMetadata(int x, int y, int z) {
		return blocks.getOrDefault(List.of(x, y, z), new int[2])[1];
	}

	/**
	 * Temperature and humidity are one world-wide value here, whatever the column asked for,
	 * unlike the game, where they vary with position.
	 */
	@Override
	public double getBlockTemperature(int x, int z) {
		return temperature;
	}

	@Override
	public double getBlockHumidity(int x, int z) {
		return humidity;
	}

	@Override
	public Biome getBlockBiome(int x, int y, int z) {
		return biomes.get(List.of(x, z));
	}

	@Override
	public SeasonManager getSeasonManager() {
		return seasonManager;
	}

	@Override
	public float getLightBrightness(int x, int y, int z) {
		return light.getOrDefault(List.of(x, y, z), 1.0f);
	}
}
