// Stand-in for the game's season list.
package net.minecraft.core.world.season;

public class Seasons {
	public static final Season OVERWORLD_SPRING = new Season(0xd8ffb0);
	public static final Season OVERWORLD_SUMMER = new Season(0xffffff);
	public static final Season OVERWORLD_FALL = new Season(0xffc070);
	public static final Season OVERWORLD_WINTER = new Season(0xc8d8ff);
	public static final Season OVERWORLD_WINTER_ENDLESS = new Season(0xb0c8ff);
}
