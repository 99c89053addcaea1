// Stand-in for the game's settings accessor, which the host implements.
package net.minecraft.core;

public interface Accessor {
	boolean isFullbrightEnabled();
}
