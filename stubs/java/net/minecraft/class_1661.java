// Stand-in for Minecraft's PlayerInventory (class_1661): 36 main slots and the off hand.
package net.minecraft;

import java.util.Arrays;

public final class class_1661 {
	public static final int OFF_HAND_SLOT = 36;
	private final class_1799[] stacks = new class_1799[37];
	public int selectedSlot;

	class_1661() {
		Arrays.fill(stacks, class_1799.field_8037);
	}

	public int method_5439() {
		return stacks.length;
	}

	public class_1799 method_5438(int slot) {
		return stacks[slot];
	}

	public void method_5447(int slot, class_1799 stack) {
		stacks[slot] = stack;
	}

	/** Into the first empty main slot; false when the main slots are full. */
	public boolean method_7394(class_1799 stack) {
		for (int slot = 0; slot < OFF_HAND_SLOT; slot++) {
			if (stacks[slot].method_7960()) {
				stacks[slot] = stack;
				return true;
			}
		}
		return false;
	}
}
