/*
 * Sends each fade payload and checks that a NoclipScreen is open right after send, draws an opaque
 * full fill by tick 20, and closes itself after exactly its duration.
 */
package com.obnevio.backrooms.client;

import static org.junit.jupiter.api.Assertions.*;

import com.obnevio.backrooms.network.NoclipPayload;
import com.obnevio.backrooms.network.PoolroomsPayload;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_437;
import net.minecraft.class_8710;
import org.junit.jupiter.api.Test;

class NoclipScreenTest extends ClientHost {
	@Test
	void noclipFadeOpensAndClosesItself() {
		fade(NoclipPayload.INSTANCE, 58);
		fade(PoolroomsPayload.INSTANCE, 42);
	}

	private static void fade(class_8710 payload, int duration) {
		ServerPlayNetworking.send(PLAYER, payload);
		class_437 screen = CLIENT.field_1755;
		assertInstanceOf(NoclipScreen.class, screen);
		assertFalse(CLIENT.method_1538().playing());
		assertFalse(screen.method_25422());
		assertFalse(screen.method_25421());
		tick(20);
		assertTrue(CLIENT.render().ops().contains("fill 0,0,427,240 #FF000000"));
		// For 58, 20 + 37 = 57 ticks leave the screen open and the 58th closes it; for 42, the
		// split is 41 ticks, then 1.
		tick(duration - 21);
		assertSame(screen, CLIENT.field_1755);
		tick(1);
		assertNull(CLIENT.field_1755);
	}
}
