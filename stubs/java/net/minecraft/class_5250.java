// Stand-in for Minecraft's MutableText (class_5250): a translatable text resolved through the lang files.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5250 implements class_2561 {
	private static Map<String, String> language;
	private final String key;
	private final Object[] args;
	private class_124 formatting;

	class_5250(String key, Object[] args) {
		this.key = key;
		this.args = args;
	}

	public class_5250 method_27692(class_124 formatting) {
		this.formatting = formatting;
		return this;
	}

	public String key() {
		return key;
	}

	public class_124 formatting() {
		return formatting;
	}

	@Override
	public String getString() {
		Object[] resolved = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			resolved[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
		}
		// Uses String.format on the en_us string, or on the key when it has none, where Minecraft
		// reads the current language and parses only %s and %n$s.
		return String.format(language().getOrDefault(key, key), resolved);
	}

	@Override
	public String toString() {
		return getString();
	}

	/** Every assets/<ns>/lang/en_us.json on the classpath, as the game's Language loads them. */
	private static synchronized Map<String, String> language() {
		if (language == null) {
			language = new HashMap<>();
			class_3300.method_14488("assets", path -> path.endsWith("/lang/en_us.json"))
				.values()
				.forEach(url -> class_3300.readJson(url).entrySet()
					.forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString())));
		}
		return language;
	}
}
