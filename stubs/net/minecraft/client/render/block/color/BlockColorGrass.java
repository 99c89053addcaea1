// Stand-in for the game's grass colour: the colour of the world's climate at a block.
package net.minecraft.client.render.block.color;

import net.minecraft.client.render.colorizer.ColorizerGrass;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.noise.SmoothNoise;

public class BlockColorGrass {
	protected final SmoothNoise grassColorPerlin = new SmoothNoise(2345L);

	public int getWorldColor(WorldSource blockAccess, int x, int y, int z) {
		return ColorizerGrass.getGrassColor(blockAccess.getBlockTemperature(x, z), blockAccess.getBlockHumidity(x, z));
	}
}
