// Stand-in for Minecraft's NbtCompound (class_2487): string entries only, as the Backrooms mod uses it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2487 {
	/**
	 * Only strings are kept, unlike Minecraft's NbtCompound, which holds typed elements.
	 */
	private final Map<String, String> entries = new HashMap<>();

	public void method_10582(String key, String value) {
		entries.put(key, value);
	}

	public String method_68564(String key, String fallback) {
		return entries.getOrDefault(key, fallback);
	}

	public void method_10551(String key) {
		entries.remove(key);
	}

	class_2487 copy() {
		class_2487 copy = new class_2487();
		copy.entries.putAll(entries);
		return copy;
	}
}
