// Stand-in for Minecraft's LootTable (class_52): only what the Backrooms mod uses (a registry value type; no loot is rolled).
package net.minecraft;

public final class class_52 {
	private class_52() {
	}
}
