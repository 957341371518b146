// Stand-in for Minecraft's ServerChunkManager (class_3215): only what the Backrooms mod uses.
package net.minecraft;

public final class class_3215 {
	private final class_3218 world;

	class_3215(class_3218 world) {
		this.world = world;
	}

	public class_2818 method_21730(int chunkX, int chunkZ) {
		return world.loadedChunk(chunkX, chunkZ);
	}
}
