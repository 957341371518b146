// Stand-in for Minecraft's ComponentType (class_9331): only what the Backrooms mod uses.
package net.minecraft;

public final class class_9331<T> {
	class_9331() {
	}
}
