// Stand-in for the game's entity render dispatcher: what every entity renderer shares, here the world.
package net.minecraft.client.render.entity;

import net.minecraft.core.world.World;

public class EntityRenderDispatcher {
	public World world;
}
