// Stand-in for the game's globals: the accessor that the host sets when it starts.
package net.minecraft.core;

public class Global {
	public static Accessor accessor;
}
