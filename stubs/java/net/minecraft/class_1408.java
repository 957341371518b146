// Stand-in for Minecraft's EntityNavigation (class_1408): keeps its target and speed; nothing moves.
package net.minecraft;

public final class class_1408 {
	private class_1297 target;
	private double speed;

	/**
	 * Always true; no pathfinding here.
	 */
	public boolean method_6335(class_1297 target, double speed) {
		this.target = target;
		this.speed = speed;
		return true;
	}

	public void method_6340() {
		target = null;
	}

	public boolean method_6357() {
		return target == null;
	}

	public class_1297 target() {
		return target;
	}

	public double speed() {
		return speed;
	}
}
