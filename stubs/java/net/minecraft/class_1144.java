// Stand-in for Minecraft's SoundManager (class_1144): only what the Backrooms mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
	private final List<class_1113> playing = new ArrayList<>();

	public void method_4873(class_1113 sound) {
		if (!playing.contains(sound)) {
			playing.add(sound);
		}
	}

	public void method_4870(class_1113 sound) {
		playing.remove(sound);
	}

	public boolean method_4877(class_1113 sound) {
		return playing.contains(sound);
	}

	public List<class_1113> playing() {
		return List.copyOf(playing);
	}

	/** Ticks each tickable sound and drops those that are done. */
	void tick() {
		for (class_1113 sound : List.copyOf(playing)) {
			if (sound instanceof class_1101 moving) {
				if (!moving.isDone()) {
					moving.method_16896();
				}
				if (moving.isDone()) {
					playing.remove(sound);
				}
			}
		}
	}
}
