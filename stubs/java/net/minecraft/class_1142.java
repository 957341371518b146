// Stand-in for Minecraft's MusicTracker (class_1142): only what the Backrooms mod uses.
package net.minecraft;

/** Music plays unless stopped; after a stop the next song starts 100 client ticks later. */
public class class_1142 {
	private int silence;

	public void method_4859() {
		silence = 100;
	}

	public boolean playing() {
		return silence == 0;
	}

	void tick() {
		if (silence > 0) {
			silence--;
		}
	}
}
