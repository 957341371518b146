// Stand-in for Minecraft's JumpControl (class_1334): only what the Backrooms mod uses.
package net.minecraft;

public final class class_1334 {
	private boolean active;

	public void method_6233() {
		active = true;
	}

	public boolean isActive() {
		return active;
	}
}
