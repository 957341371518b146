// Stand-in for Minecraft's ChunkPos (class_1923): only what the Backrooms mod uses.
package net.minecraft;

public final class class_1923 {
	public final int field_9181;
	public final int field_9180;

	public class_1923(int x, int z) {
		this.field_9181 = x;
		this.field_9180 = z;
	}

	public int method_8326() {
		return field_9181 << 4;
	}

	public int method_8328() {
		return field_9180 << 4;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_1923 pos && pos.field_9181 == field_9181 && pos.field_9180 == field_9180;
	}

	@Override
	public int hashCode() {
		// Simpler than the game's hash; equal positions still match.
		return field_9181 * 31 + field_9180;
	}
}
