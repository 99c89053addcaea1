// Stand-in for the game's painting entity.
package net.minecraft.core.entity;

import net.minecraft.core.enums.ArtType;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.collection.NamespaceID;

public class EntityPainting {
	public double x, y, z;
	/** 0 to 3: the way the painting faces. */
	public int direction;
	public ArtType art;
	private final ItemStack borderStack;

	public EntityPainting(ArtType art, int direction, double x, double y, double z, ItemStack borderStack) {
		this.art = art;
		this.direction = direction;
		this.x = x;
		this.y = y;
		this.z = z;
		this.borderStack = borderStack;
	}

	public ItemStack getBorderStack() {
		return borderStack;
	}

	/** A border is named by the item that frames the painting. */
	public static NamespaceID getBorder(ItemStack stack) {
		return stack.itemKey;
	}
}
