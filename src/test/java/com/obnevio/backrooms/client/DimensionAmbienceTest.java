/*
 * Moves the shared player between dimensions and checks which single sound, if any, the client has
 * playing after a tick.
 */
package com.obnevio.backrooms.client;

import static org.junit.jupiter.api.Assertions.*;

import com.obnevio.backrooms.BackroomsMod;
import java.util.List;
import net.minecraft.class_1113;
import net.minecraft.class_3414;
import org.junit.jupiter.api.Test;

class DimensionAmbienceTest extends ClientHost {
	@Test
	void eachBackroomsLevelLoopsItsAmbienceAndStopsMusic() {
		// The test starts with method_1538 playing, so the false after entering level zero shows
		// that the switch stopped it.
		assertTrue(CLIENT.method_1538().playing());
		moveTo(BackroomsMod.LEVEL_ZERO, 6.5, 3.01, 6.5);
		tick(2);
		assertLooping(BackroomsMod.LEVEL_ZERO_AMBIENCE);
		assertFalse(CLIENT.method_1538().playing());
		moveTo(SERVER.method_30002().method_27983(), 0.5, 100.0, 0.5);
		tick(1);
		// Leaving for the overworld must empty method_1483's list entirely.
		assertEquals(List.of(), CLIENT.method_1483().playing());
		moveTo(BackroomsMod.POOLROOMS, 13.5, 4.01, 13.5);
		tick(1);
		assertLooping(BackroomsMod.POOLROOMS_AMBIENCE);
	}

	private static void assertLooping(class_3414 event) {
		List<class_1113> playing = CLIENT.method_1483().playing();
		assertEquals(1, playing.size());
		assertEquals(event.method_14833(), playing.get(0).method_4775());
		assertTrue(playing.get(0).method_4786());
	}
}
