// Stand-in for Minecraft's Random (class_5819): only what the Backrooms mod uses.
package net.minecraft;

import java.util.Random;

public final class class_5819 {
	private final Random random = new Random();

	private class_5819() {
	}

	public static class_5819 method_43047() {
		return new class_5819();
	}

	public int method_43048(int bound) {
		return random.nextInt(bound);
	}

	public double method_43058() {
		return random.nextDouble();
	}
}
