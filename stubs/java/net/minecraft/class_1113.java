// Stand-in for Minecraft's SoundInstance (class_1113): only what the Backrooms mod uses.
package net.minecraft;

public interface class_1113 {
	static class_5819 method_43221() {
		return class_5819.method_43047();
	}

	/** The sound event's id. */
	class_2960 method_4775();

	/** Whether it loops. */
	boolean method_4786();

	enum class_1114 {
		field_5478
	}
}
