// Stand-in for Minecraft's Box (class_238): only what the Backrooms mod uses.
package net.minecraft;

import java.util.Optional;

public final class class_238 {
	public final double minX;
	public final double minY;
	public final double minZ;
	public final double maxX;
	public final double maxY;
	public final double maxZ;

	public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
		this.minX = Math.min(x1, x2);
		this.minY = Math.min(y1, y2);
		this.minZ = Math.min(z1, z2);
		this.maxX = Math.max(x1, x2);
		this.maxY = Math.max(y1, y2);
		this.maxZ = Math.max(z1, z2);
	}

	public class_238(class_243 from, class_243 to) {
		this(from.field_1352, from.field_1351, from.field_1350, to.field_1352, to.field_1351, to.field_1350);
	}

	public class_238 method_1014(double amount) {
		return new class_238(minX - amount, minY - amount, minZ - amount, maxX + amount, maxY + amount, maxZ + amount);
	}

	public class_243 method_1005() {
		return new class_243((minX + maxX) / 2.0, (minY + maxY) / 2.0, (minZ + maxZ) / 2.0);
	}

	public boolean intersects(class_238 other) {
		return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY && minZ < other.maxZ && maxZ > other.minZ;
	}

	/** Where the segment from {@code start} to {@code end} enters this box (slab method). */
	public Optional<class_243> method_992(class_243 start, class_243 end) {
		double[] from = {start.field_1352, start.field_1351, start.field_1350};
		double[] delta = {end.field_1352 - from[0], end.field_1351 - from[1], end.field_1350 - from[2]};
		double[] min = {minX, minY, minZ};
		double[] max = {maxX, maxY, maxZ};
		// A start inside the box gives the start itself here; the game finds only a face crossed
		// on the way in, so it gives empty.
		double enter = 0.0;
		double exit = 1.0;
		for (int axis = 0; axis < 3; axis++) {
			if (Math.abs(delta[axis]) < 1.0E-9) {
				if (from[axis] < min[axis] || from[axis] > max[axis]) {
					return Optional.empty();
				}
				continue;
			}
			double t1 = (min[axis] - from[axis]) / delta[axis];
			double t2 = (max[axis] - from[axis]) / delta[axis];
			enter = Math.max(enter, Math.min(t1, t2));
			exit = Math.min(exit, Math.max(t1, t2));
		}
		if (enter > exit) {
			return Optional.empty();
		}
		return Optional.of(start.method_1019(end.method_1020(start).method_1021(enter)));
	}
}
