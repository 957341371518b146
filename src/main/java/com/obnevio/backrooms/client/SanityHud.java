/*
 * Draws a sanity bar with its number label just right of screen centre and 52 pixels above the
 * bottom, using values from ClientSanityState. It draws only in LEVEL_ZERO or LEVEL_ONE and only
 * while field_1842 is false. When the blackout flag is set, it adds a centred warning line.
 */
package com.obnevio.backrooms.client;

import com.obnevio.backrooms.BackroomsMod;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public final class SanityHud {
	private SanityHud() {
	}

	public static void render(class_332 graphics, class_9779 deltaTracker) {
		class_310 client = class_310.method_1551();
		if (client.field_1724 == null || (!client.field_1724.method_73183().method_27983().equals(BackroomsMod.LEVEL_ZERO)
				&& !client.field_1724.method_73183().method_27983().equals(BackroomsMod.LEVEL_ONE)) || client.field_1690.field_1842) {
			return;
		}
		int sanity = ClientSanityState.sanity();
		int width = 81;
		// Fill width is 81 scaled by sanity and rounded; sanity 37 gives 2997/100 = 29.97, which
		// rounds to 30.
		int filled = Math.round(width * sanity / 100.0F);
		int x = graphics.method_51421() / 2 + 10;
		int y = graphics.method_51443() - 52;
		// Above 50 uses the first colour, 26 to 50 the second and 25 or below the third.
		int color = sanity > 50 ? 0xFFEDD45C : sanity > 25 ? 0xFFFF8A3D : 0xFFE53935;
		// Drawn back to front: a dark border one pixel wider on each side, the empty track, then
		// the filled part.
		graphics.method_25294(x - 1, y - 1, x + width + 1, y + 6, 0xD0000000);
		graphics.method_25294(x, y, x + width, y + 5, 0xFF3A3420);
		graphics.method_25294(x, y, x + filled, y + 5, color);
		graphics.method_27534(client.field_1772, class_2561.method_43469("hud.backrooms.sanity", sanity), x + width / 2, y - 10, 0xFFF3E7A4);
		if (ClientSanityState.blackout()) {
			graphics.method_27534(client.field_1772, class_2561.method_43471("hud.backrooms.blackout"), graphics.method_51421() / 2, graphics.method_51443() / 2 - 42, 0xFFFF3030);
		}
	}
}
