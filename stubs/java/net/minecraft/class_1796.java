// Stand-in for Minecraft's ItemCooldownManager (class_1796): only what the Backrooms mod uses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1796 {
	private final Map<class_1792, Integer> cooldowns = new HashMap<>();

	public void method_62835(class_1799 stack, int duration) {
		// Keyed by item here; Minecraft keys by cooldown group.
		cooldowns.put(stack.method_7909(), duration);
	}

	public boolean method_7904(class_1799 stack) {
		return cooldowns.getOrDefault(stack.method_7909(), 0) > 0;
	}

	void tick() {
		cooldowns.replaceAll((item, ticks) -> ticks - 1);
		cooldowns.values().removeIf(ticks -> ticks <= 0);
	}
}
