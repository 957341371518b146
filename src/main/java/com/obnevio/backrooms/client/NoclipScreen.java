/*
 * Overlay that fills the whole screen with black for a fixed lifetime, counting remaining down
 * once per method_25393 call. It closes itself at zero, and method_25394 fades its alpha in and
 * out over that span.
 */
package com.obnevio.backrooms.client;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class NoclipScreen extends class_437 {
	private final int duration;
	private int remaining;

	public NoclipScreen(int duration) {
		super(class_2561.method_43473());
		this.duration = duration;
		this.remaining = duration;
	}

	@Override
	public void method_25393() {
		remaining--;
		// Closes only while this is still field_1755, so another screen opened over it in the
		// meantime is not cleared.
		if (remaining <= 0 && this.field_22787 != null && this.field_22787.field_1755 == this) {
			this.field_22787.method_1507(null);
		}
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		int elapsed = duration - remaining;
		int alpha;
		// Fades in at 32 per elapsed step for 8 steps, holds at 255, then fades out at 21 per step
		// below 12 remaining; with duration 58 and remaining 5, elapsed is 53 and alpha is 105.
		if (elapsed < 8) {
			alpha = Math.min(255, elapsed * 32);
		} else if (remaining < 12) {
			alpha = Math.max(0, remaining * 21);
		} else {
			alpha = 255;
		}
		// Shifting alpha into the top byte with zero colour bits yields a black fill at that
		// opacity.
		graphics.method_25294(0, 0, this.field_22789, this.field_22790, alpha << 24);
	}

	@Override
	public boolean method_25422() {
		return false;
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
