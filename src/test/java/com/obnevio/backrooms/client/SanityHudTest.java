/*
 * Changes the player's sanity through SanityManager inside level zero and checks the HUD's bar
 * fill and its text, then the blackout flag, then two cases in which nothing is drawn.
 */
package com.obnevio.backrooms.client;

import static org.junit.jupiter.api.Assertions.*;

import com.obnevio.backrooms.BackroomsMod;
import com.obnevio.backrooms.SanityManager;
import com.obnevio.backrooms.network.SanityPayload;
import java.util.List;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import org.junit.jupiter.api.Test;

class SanityHudTest extends ClientHost {
	@Test
	void hudDrawsSyncedSanityInLevelZeroOnly() {
		moveTo(BackroomsMod.LEVEL_ZERO, 6.5, 3.01, 6.5);
		tick(1);
		SanityManager.reduce(PLAYER, 60);
		// No tick follows each change, so the value must reach the client during the call; sanity
		// runs 40, 80, 20, and the bar's right edge moves 255, 288, 239.
		assertHud(40, "fill 223,188,255,193 #FFFF8A3D");
		SanityManager.restore(PLAYER, 40);
		assertHud(80, "fill 223,188,288,193 #FFEDD45C");
		SanityManager.reduce(PLAYER, 60);
		assertHud(20, "fill 223,188,239,193 #FFE53935");
		assertFalse(hasText("Blackout!"));
		ServerPlayNetworking.send(PLAYER, new SanityPayload(20, true));
		assertTrue(hasText("Blackout!"));
		ServerPlayNetworking.send(PLAYER, new SanityPayload(20, false));
		assertFalse(hasText("Blackout!"));
		CLIENT.field_1690.field_1842 = true;
		assertEquals(List.of(), CLIENT.render().ops());
		// Reset before leaving, so the empty output below comes from being outside level zero and
		// not from field_1842.
		CLIENT.field_1690.field_1842 = false;
		moveTo(SERVER.method_30002().method_27983(), 0.5, 100.0, 0.5);
		assertEquals(List.of(), CLIENT.render().ops());
	}

	private static void assertHud(int sanity, String bar) {
		assertTrue(CLIENT.render().ops().contains(bar));
		assertTrue(hasText("Sanity: " + sanity));
	}

	private static boolean hasText(String text) {
		return CLIENT.render().ops().stream().anyMatch(op -> op.startsWith("text \"" + text + "\""));
	}
}
