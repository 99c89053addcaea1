// Stand-in for the game's item stack.
package net.minecraft.core.item;

import net.minecraft.core.util.collection.NamespaceID;

public class ItemStack {
	public final NamespaceID itemKey;

	public ItemStack(NamespaceID itemKey) {
		this.itemKey = itemKey;
	}
}
