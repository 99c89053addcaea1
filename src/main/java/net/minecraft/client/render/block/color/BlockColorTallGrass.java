/*
 * Computes the tint for tall grass at one block position. It starts from the climate values at
 * that column, nudges them with Perlin noise sampled at offsets hashed from the coordinates, and
 * maps the result through ColorizerGrass. Grass standing on a caatinga biome takes a fixed colour
 * chosen by season. Grass on scorched ground returns a constant. Any other grass is blended toward
 * a neighbouring season, and in winter it is also shifted toward gray by noise.
 */
package net.minecraft.client.render.block.color;

import net.minecraft.client.render.colorizer.ColorizerGrass;
import net.minecraft.core.block.Block;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.biome.Biomes;
import net.minecraft.core.world.season.Season;
import net.minecraft.core.world.season.Seasons;

public class BlockColorTallGrass extends BlockColorGrass {
	@Override
	public int getWorldColor(WorldSource blockAccess, int x, int y, int z) {
		double localTemperature = blockAccess.getBlockTemperature(x, z);
		double localHumidity = blockAccess.getBlockHumidity(x, z);

		// Hashes the coordinates so neighbouring blocks get unrelated offsets. Each of the three
		// offsets below takes 5 bits (0..31) from a different shift, which after dividing by 32
		// moves the noise sample by up to about one unit.
		long seed = x * 3129871L + z * 6129781L + y;
		seed = seed * seed * 42317861L + seed * 11L;

		int offsetXIndex = (int) (x + ((seed >> 14) & 0x1FL));
		int offsetYIndex = (int) (y + ((seed >> 19) & 0x1FL));
		int offsetZIndex = (int) (z + ((seed >> 24) & 0x1FL));
		// The temperature sample keeps the plain z and the humidity sample keeps the plain x, so
		// the two offsets differ. Dividing by 2.5 limits how far the noise moves the climate
		// values.
		float offsetT = (float) grassColorPerlin.getValue(offsetXIndex / 32.0D, offsetYIndex / 32.0D, z / 32.0D) / 2.5F;
		float offsetH = (float) grassColorPerlin.getValue(x / 32.0D, offsetYIndex / 32.0D, offsetZIndex / 32.0D) / 2.5F;

		localTemperature += offsetT;
		localHumidity += offsetH;

		int baseGrassColor = ColorizerGrass.getGrassColor(localTemperature, localHumidity);

		// The biome is read at y - 1, the block under the grass. This branch returns early, so it
		// skips the scorched check and the winter graying.
		if(blockAccess.getBlockBiome(x, y - 1, z) == Biomes.OVERWORLD_CAATINGA || blockAccess.getBlockBiome(x, y - 1, z) == Biomes.OVERWORLD_CAATINGA_PLAINS) {
			Season season = blockAccess.getSeasonManager().getCurrentSeason();

			if (season != null) {
				// Both fixed colours use temperature 0.95, with humidity 0.78 in humid seasons and
				// 0.1 otherwise, so the noisy base colour is discarded here.
				boolean isHumid = season == Seasons.OVERWORLD_WINTER || season == Seasons.OVERWORLD_WINTER_ENDLESS || season == Seasons.OVERWORLD_SPRING;
				float progress = blockAccess.getSeasonManager().getSeasonProgress();
				if(isHumid) {
					baseGrassColor = ColorizerGrass.getGrassColor(0.95 ,0.78);
				} else {
					baseGrassColor = ColorizerGrass.getGrassColor(0.95 ,0.1);
				}
				// Past the season's midpoint the colour blends toward the next season, and before
				// it toward the previous one. The weight |progress - 0.5| runs from 0 to 0.5; for
				// example, progress 0.8 blends toward the next season with weight 0.3.
				baseGrassColor = season.modifyGrassColorizer(baseGrassColor, (progress > 0.5f) ? blockAccess.getSeasonManager().getNextSeason() : blockAccess.getSeasonManager().getPreviousSeason(), Math.abs(progress - 0.5f));
			}
			return baseGrassColor;
		}

		int blockBelow = blockAccess.getBlockId(x, y - 1, z);
		if (blockBelow == Block.grassScorched.id || blockBelow == Block.dirtScorched.id || blockBelow == Block.dirtScorchedRich.id) {
			return 0xffcc58;
		}
		
		Season season = blockAccess.getSeasonManager().getCurrentSeason();

		if (season != null) {
			boolean isWinter = season == Seasons.OVERWORLD_WINTER || season == Seasons.OVERWORLD_WINTER_ENDLESS;
			float progress = blockAccess.getSeasonManager().getSeasonProgress();

			if (isWinter) {
				// Scaling temperature by progress makes it 0 at the start of winter and full at
				// the end.
				baseGrassColor = ColorizerGrass.getGrassColor(localTemperature * progress, localHumidity);
			}

			baseGrassColor = season.modifyGrassColorizer(baseGrassColor, (progress > 0.5f) ? blockAccess.getSeasonManager().getNextSeason() : blockAccess.getSeasonManager().getPreviousSeason(), Math.abs(progress - 0.5f));

			if (isWinter) {
				// The intensity forms a triangle: 0 at progress 0 and 1, and 1 at 0.5. For
				// example, progress 0.25 gives 0.5.
				float offsetIntensity = 1.0f - Math.abs(progress * 2.0f - 1.0f);
				float r = ((baseGrassColor & 0x00FF0000) >> 16) / 255.0f;
				float g = ((baseGrassColor & 0x0000FF00) >> 8) / 255.0f;
				float b = (baseGrassColor & 0x000000FF) / 255.0f;

				float gray = (r + g + b) / 3;
				float grayOffset = ((float) grassColorPerlin.getValue(x / 30.0D, y / 50.0D, z / 30.0D) * offsetIntensity) * 0.5f;
	
				// Keeps gray + offset within 0..0.4. For example, gray 0.3 with offset 0.2 clamps
				// the offset to 0.1.
				if ((gray + grayOffset) > 0.4f) {
					grayOffset = 0.4f - gray;
				}
	
				if ((gray + grayOffset) < 0.0f) {
					grayOffset = -gray;
				}
	
				r += grayOffset;
				g += grayOffset;
				b += grayOffset;
	
				if (r < 0.0f) {
					r = 0.0f;
				}
	
				if (r > 1.0f) {
					r = 1.0f;
				}
	
				if (g < 0.0f) {
					g = 0.0f;
				}
	
				if (g > 1.0f) {
					g = 1.0f;
				}
	
				if (b < 0.0f) {
					b = 0.0f;
				}
	
				if (b > 1.0f) {
					b = 1.0f;
				}
	
				// Multiplying by 255 maps 1.0 to 255, and the packed result has no alpha bits.
				int newR = ((int) (r * 255.0f)) & 0xff;
				int newG = ((int) (g * 255.0f)) & 0xff;
				int newB = ((int) (b * 255.0f)) & 0xff;
	
				baseGrassColor = newR << 16 | newG << 8 | newB;
			}
		}

		return baseGrassColor;
	}
}
