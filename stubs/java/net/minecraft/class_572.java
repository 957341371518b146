// Stand-in for Minecraft's BipedEntityModel (class_572): only what the Backrooms mod uses.
package net.minecraft;

public class class_572<S extends class_10034> {
	protected final class_630 root;

	public class_572(class_630 root) {
		this.root = root;
	}
}
