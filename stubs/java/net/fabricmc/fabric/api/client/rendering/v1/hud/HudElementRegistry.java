// Stand-in for Fabric API's HudElementRegistry: only what the Backrooms mod uses.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2960;

/** The elements attached to the HUD, drawn in the order attached (vanilla elements draw nothing here). */
public final class HudElementRegistry {
	private static final List<Entry> ENTRIES = new ArrayList<>();

	public static void attachElementAfter(class_2960 anchor, class_2960 id, HudElement element) {
		ENTRIES.add(new Entry(anchor, id, element));
	}

	public static List<Entry> entries() {
		return List.copyOf(ENTRIES);
	}

	public record Entry(class_2960 anchor, class_2960 id, HudElement element) {
	}
}
