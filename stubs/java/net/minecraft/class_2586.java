// Stand-in for Minecraft's BlockEntity (class_2586): only what the Backrooms mod uses.
package net.minecraft;

public class class_2586 {
	private final class_2338 pos;

	public class_2586(class_2338 pos, class_2680 state) {
		this.pos = pos;
	}

	public class_2338 method_11016() {
		return pos;
	}

	/**
	 * Does nothing here, unlike Minecraft, where it marks the block entity's chunk for saving.
	 */
	public void method_5431() {
	}
}
