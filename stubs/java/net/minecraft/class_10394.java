// Stand-in for Minecraft's EquipmentAsset (class_10394): only what the Backrooms mod uses (a registry value type).
package net.minecraft;

public final class class_10394 {
	private class_10394() {
	}
}
