// Stand-in for Minecraft's EndermanEntityModel (class_566): only what the Backrooms mod uses.
package net.minecraft;

public class class_566<S extends class_10016> extends class_572<S> {
	public class_566(class_630 root) {
		super(root);
	}
}
