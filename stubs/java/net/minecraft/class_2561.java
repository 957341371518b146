// Stand-in for Minecraft's Text (class_2561): only what the Backrooms mod uses.
package net.minecraft;

public interface class_2561 {
	static class_5250 method_43471(String key) {
		return new class_5250(key, new Object[0]);
	}

	static class_5250 method_43469(String key, Object... args) {
		return new class_5250(key, args);
	}

	static class_5250 method_43473() {
		return new class_5250("", new Object[0]);
	}

	/** The text as the game shows it in English. */
	String getString();
}
