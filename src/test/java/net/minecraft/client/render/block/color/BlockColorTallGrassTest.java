/*
 * Checks the tall-grass tint at (0, 65, 0), above the block at y 64, in a world that starts each
 * test with four overworld seasons, summer halfway through, and a plain biome in column 0. Each
 * test changes the climate, the ground block, the biome or the seasons. It then compares the
 * colour with a fixed value, or with ColorizerGrass passed through a season's modifier. For
 * caatinga the tests expect temperature 0.95, with humidity 0.78 in winter and spring and 0.1
 * otherwise.
 */
package net.minecraft.client.render.block.color;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.render.colorizer.ColorizerGrass;
import net.minecraft.core.block.Block;
import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.biome.Biomes;
import net.minecraft.core.world.season.Season;
import net.minecraft.core.world.season.SeasonManager;
import net.minecraft.core.world.season.Seasons;

import org.junit.jupiter.api.Test;

class BlockColorTallGrassTest {
	/**
	 * JUnit builds a new instance for each test, so these fields and the constructor's settings
	 * start fresh every time.
	 */
	private final World world = new World();
	private final SeasonManager seasons = new SeasonManager(Seasons.OVERWORLD_SPRING, Seasons.OVERWORLD_SUMMER, Seasons.OVERWORLD_FALL, Seasons.OVERWORLD_WINTER);
	private final BlockColorTallGrass grass = new BlockColorTallGrass();

	BlockColorTallGrassTest() {
		world.seasonManager = seasons;
		seasons.current = 1;
		seasons.progress = 0.5f;
		world.setBiome(0, 0, new Biome());
	}

	private int color() {
		return grass.getWorldColor(world, 0, 65, 0);
	}

	/**
	 * For 0x3f9a2e this is 0x9a - 0x3f = 91; a larger value means greener.
	 */
	private static int greenOverRed(int color) {
		return (color >> 8 & 0xff) - (color >> 16 & 0xff);
	}

	@Test
	void plainGroundIsGreenerInAWarmWetClimate() {
		world.temperature = 0.9;
		world.humidity = 0.9;
		int lush = color();
		world.temperature = 0.3;
		world.humidity = 0.1;
		assertTrue(greenOverRed(lush) > greenOverRed(color()) + 40);
	}

	@Test
	void scorchedGroundGivesTheScorchedColour() {
		for (Block ground : new Block[]{Block.grassScorched, Block.dirtScorched, Block.dirtScorchedRich}) {
			world.setBlock(0, 64, 0, ground.id, 0);
			// Expects the same fixed value for each of the three ground blocks.
			assertEquals(0xffcc58, color());
		}
	}

	@Test
	void caatingaIsHumidInWinterAndSpringAndDryInOtherSeasons() {
		Season[] all = {Seasons.OVERWORLD_SPRING, Seasons.OVERWORLD_SUMMER, Seasons.OVERWORLD_FALL, Seasons.OVERWORLD_WINTER, Seasons.OVERWORLD_WINTER_ENDLESS};
		for (Biome biome : new Biome[]{Biomes.OVERWORLD_CAATINGA, Biomes.OVERWORLD_CAATINGA_PLAINS}) {
			world.setBiome(0, 0, biome);
			for (Season season : all) {
				// A one-season manager, so the expected tint passes that season as the neighbour
				// with weight 0.
				world.seasonManager = new SeasonManager(season);
				world.seasonManager.progress = 0.5f;
				boolean humid = season == Seasons.OVERWORLD_WINTER || season == Seasons.OVERWORLD_WINTER_ENDLESS || season == Seasons.OVERWORLD_SPRING;
				assertEquals(season.modifyGrassColorizer(ColorizerGrass.getGrassColor(0.95, humid ? 0.78 : 0.1), season, 0), color());
			}
		}
	}

	@Test
	void caatingaTintLeansTowardTheNextSeasonPastHalfAndThePreviousBefore() {
		world.setBiome(0, 0, Biomes.OVERWORLD_CAATINGA);
		int dry = ColorizerGrass.getGrassColor(0.95, 0.1);
		seasons.progress = 0.875f;
		// Past half, the weight toward the next season is progress - 0.5: 0.875 gives 0.375 toward
		// fall.
		assertEquals(Seasons.OVERWORLD_SUMMER.modifyGrassColorizer(dry, Seasons.OVERWORLD_FALL, 0.375f), color());
		seasons.progress = 0.25f;
		// Before half, the tint leans toward the previous season with weight 0.5 - progress: 0.25
		// gives 0.25 toward spring.
		assertEquals(Seasons.OVERWORLD_SUMMER.modifyGrassColorizer(dry, Seasons.OVERWORLD_SPRING, 0.25f), color());
	}

	@Test
	void caatingaComesBeforeScorchedGround() {
		world.setBiome(0, 0, Biomes.OVERWORLD_CAATINGA);
		world.setBlock(0, 64, 0, Block.dirtScorched.id, 0);
		// The caatinga summer tint is expected rather than the scorched value, so the biome check
		// must come first.
		assertEquals(Seasons.OVERWORLD_SUMMER.modifyGrassColorizer(ColorizerGrass.getGrassColor(0.95, 0.1), Seasons.OVERWORLD_SPRING, 0), color());
	}

	@Test
	void winterGrayOnPlainGroundIsCappedAtFourTenths() {
		seasons.current = 3;
		seasons.progress = 0;
		int color = color();
		// Winter at progress 0 should average 0.4 × 255 = 102 across the three channels, give or
		// take 1.5.
		assertEquals(0.4 * 255, ((color >> 16 & 0xff) + (color >> 8 & 0xff) + (color & 0xff)) / 3.0, 1.5);
	}

	@Test
	void withoutSeasonsCaatingaAndPlainGroundGiveTheSameColour() {
		// A manager with no seasons; caatinga must then give the same colour as plain ground in
		// the same climate.
		world.seasonManager = new SeasonManager();
		world.temperature = 0.7;
		world.humidity = 0.4;
		int plain = color();
		world.setBiome(0, 0, Biomes.OVERWORLD_CAATINGA);
		assertEquals(plain, color());
	}
}
