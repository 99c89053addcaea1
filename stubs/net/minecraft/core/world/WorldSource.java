// Stand-in for the game's read-only view of a world: blocks, climate, biomes, light and seasons.
package net.minecraft.core.world;

import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.season.SeasonManager;

public interface WorldSource {
	int getBlockId(int x, int y, int z);

	int getBlockMetadata(int x, int y, int z);

	double getBlockTemperature(int x, int z);

	double getBlockHumidity(int x, int z);

	Biome getBlockBiome(int x, int y, int z);

	SeasonManager getSeasonManager();

	float getLightBrightness(int x, int y, int z);
}
