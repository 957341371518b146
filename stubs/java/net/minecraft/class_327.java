// Stand-in for Minecraft's TextRenderer (class_327): only what the Backrooms mod uses.
package net.minecraft;

public class class_327 {
	/** Width in scaled pixels: six for each character, as most of the default font. */
	public int method_1727(String text) {
		return text.length() * 6;
	}
}
