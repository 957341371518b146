// Stand-in for Minecraft's MovingSoundInstance (class_1101): only what the Backrooms mod uses.
package net.minecraft;

public abstract class class_1101 implements class_1113 {
	protected final class_3414 sound;
	protected float field_5442 = 1.0F;
	protected float field_5441 = 1.0F;
	protected boolean field_5446;
	protected int field_5451;
	protected boolean field_18936;
	protected class_1113.class_1114 field_5440;
	private boolean done;

	/**
	 * Category and random are dropped here; Minecraft keeps both on the instance.
	 */
	protected class_1101(class_3414 sound, class_3419 category, class_5819 random) {
		this.sound = sound;
	}

	public abstract void method_16896();

	protected final void method_24876() {
		done = true;
	}

	public boolean isDone() {
		return done;
	}

	@Override
	public class_2960 method_4775() {
		return sound.method_14833();
	}

	@Override
	public boolean method_4786() {
		return field_5446;
	}
}
