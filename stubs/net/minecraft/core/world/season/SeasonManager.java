// Stand-in for the game's season manager: where the world stands in its cycle of seasons.
package net.minecraft.core.world.season;

public class SeasonManager {
	private final Season[] cycle;
	public int current;
	public float progress;

	/** An empty cycle is a world without seasons. */
	public SeasonManager(Season... cycle) {
		this.cycle = cycle;
	}

	public Season getCurrentSeason() {
		return cycle.length == 0 ? null : cycle[current];
	}

	public float getSeasonProgress() {
		return progress;
	}

	public Season getNextSeason() {
		return cycle[(current + 1) % cycle.length];
	}

	public Season getPreviousSeason() {
		return cycle[(current + cycle.length - 1) % cycle.length];
	}
}
