// Stand-in for the game's namespaced id.
package net.minecraft.core.util.collection;

public class NamespaceID {
	public final String namespace, value;

	public NamespaceID(String namespace, String value) {
		this.namespace = namespace;
		this.value = value;
	}
}
