// Stand-in for Minecraft's Entity (class_1297): only what the Backrooms mod uses.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class class_1297 {
	private final class_1299<?> type;
	protected class_1937 world;
	private final UUID uuid = UUID.randomUUID();
	private final Set<String> commandTags = new HashSet<>();
	private double x;
	private double y;
	private double z;
	private float yaw;
	private float pitch;
	private class_243 velocity = class_243.field_1353;
	private boolean removed;
	private boolean glowing;
	private boolean invulnerable;
	private class_2561 customName;
	private int fireTicks;
	private int air = 300;
	public int field_6012;
	public boolean field_5976;
	public boolean field_6037;

	protected class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
	}

	public class_1937 method_73183() {
		return world;
	}

	public UUID method_5667() {
		return uuid;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	public class_243 method_73189() {
		return new class_243(x, y, z);
	}

	public class_2338 method_24515() {
		return class_2338.method_49638(method_73189());
	}

	public void method_5814(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float method_36454() {
		return yaw;
	}

	public void method_36456(float yaw) {
		this.yaw = yaw;
	}

	public class_238 method_5829() {
		double half = type.width() / 2.0;
		return new class_238(x - half, y, z - half, x + half, y + type.height(), z + half);
	}

	public class_243 method_33571() {
		return new class_243(x, y + type.eyeHeight(), z);
	}

	public class_243 method_5720() {
		double pitchRadians = Math.toRadians(pitch);
		double yawRadians = -Math.toRadians(yaw);
		return new class_243(Math.sin(yawRadians) * Math.cos(pitchRadians), -Math.sin(pitchRadians), Math.cos(yawRadians) * Math.cos(pitchRadians));
	}

	public double method_5858(class_1297 other) {
		return method_73189().method_1025(other.method_73189());
	}

	public class_243 method_18798() {
		return velocity;
	}

	public void method_18799(class_243 velocity) {
		this.velocity = velocity;
	}

	public void method_18800(double x, double y, double z) {
		method_18799(new class_243(x, y, z));
	}

	public void method_45319(class_243 push) {
		method_18799(velocity.method_1019(push));
	}

	public void method_38785() {
	}

	public Set<String> method_5752() {
		return commandTags;
	}

	public boolean method_5780(String tag) {
		return commandTags.add(tag);
	}

	public void method_31472() {
		removed = true;
	}

	public boolean method_31481() {
		return removed;
	}

	public boolean method_5805() {
		return !removed;
	}

	public boolean method_7325() {
		return false;
	}

	public void method_5834(boolean glowing) {
		this.glowing = glowing;
	}

	public void method_5665(class_2561 name) {
		this.customName = name;
	}

	public void method_5880(boolean visible) {
	}

	public void method_5684(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	public boolean method_5655() {
		return invulnerable;
	}

	public void method_5639(float seconds) {
		fireTicks = Math.max(fireTicks, (int) (seconds * 20.0F));
	}

	public void method_5646() {
		fireTicks = 0;
	}

	public boolean method_5809() {
		return fireTicks > 0;
	}

	public int method_5748() {
		return 300;
	}

	public int method_5669() {
		return air;
	}

	public void method_5855(int air) {
		this.air = air;
	}

	/**
	 * Ticking here only counts age and burns fire ticks down; Minecraft's entity tick also deals
	 * fire damage and handles fluids and portals.
	 */
	public void method_5773() {
		field_6012++;
		if (fireTicks > 0) {
			fireTicks--;
		}
	}

	public boolean method_64397(class_3218 world, class_1282 source, float amount) {
		return false;
	}

	/** Moves the entity, from one world's entity list to the other's when the world changes. */
	public boolean method_48105(class_3218 target, double x, double y, double z, Set<?> flags, float yaw, float pitch, boolean resetCamera) {
		// Changing worlds moves this same object between entity lists; Minecraft instead copies a
		// non-player entity into a new one in the target world and removes the old.
		if (target != world) {
			world.entities().remove(this);
			world = target;
			target.entities().add(this);
		}
		method_5814(x, y, z);
		this.yaw = yaw;
		this.pitch = pitch;
		return true;
	}
}
