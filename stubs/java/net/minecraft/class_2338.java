// Stand-in for Minecraft's BlockPos (class_2338): only what the Backrooms mod uses.
package net.minecraft;

public class class_2338 {
	protected int x;
	protected int y;
	protected int z;

	public class_2338(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static class_2338 method_49638(class_243 position) {
		return new class_2338((int) Math.floor(position.field_1352), (int) Math.floor(position.field_1351), (int) Math.floor(position.field_1350));
	}

	/** x in 26 bits, z in 26 bits, y in 12 bits, as the game packs them. */
	public long method_10063() {
		return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL;
	}

	public static class_2338 method_10092(long packed) {
		return new class_2338((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
	}

	public int method_10263() {
		return x;
	}

	public int method_10264() {
		return y;
	}

	public int method_10260() {
		return z;
	}

	public class_2338 method_10074() {
		return new class_2338(x, y - 1, z);
	}

	public class_2338 method_10086(int distance) {
		return new class_2338(x, y + distance, z);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_2338 pos && pos.x == x && pos.y == y && pos.z == z;
	}

	@Override
	public int hashCode() {
		// Hashes the packed long; the game hashes the three coordinates, so hash order differs.
		return Long.hashCode(method_10063());
	}

	@Override
	public String toString() {
		return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
	}

	public static final class class_2339 extends class_2338 {
		public class_2339() {
			super(0, 0, 0);
		}

		public class_2339(int x, int y, int z) {
			super(x, y, z);
		}

		public class_2339 method_10103(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
			return this;
		}

		public class_2339 method_10101(class_2338 pos) {
			return method_10103(pos.x, pos.y, pos.z);
		}
	}
}
