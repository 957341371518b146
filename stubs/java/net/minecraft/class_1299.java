// Stand-in for Minecraft's EntityType (class_1299): only what the Backrooms mod uses.
package net.minecraft;

public final class class_1299<T extends class_1297> {
	public static final class_1299<class_1657> field_6097 = class_1300.<class_1657>method_5903(null, class_1311.field_6294)
		.method_17687(0.6F, 1.8F).method_55687(1.62F).method_5905(null);
	public static final class_1299<class_1542> field_6052 = class_1300.<class_1542>method_5903(null, class_1311.field_6294)
		.method_17687(0.25F, 0.25F).method_5905(null);
	private final class_4049<T> factory;
	private final float width;
	private final float height;
	private final float eyeHeight;

	private class_1299(class_4049<T> factory, float width, float height, float eyeHeight) {
		this.factory = factory;
		this.width = width;
		this.height = height;
		this.eyeHeight = eyeHeight;
	}

	public T method_5883(class_1937 world, class_3730 reason) {
		return factory == null ? null : factory.create(this, world);
	}

	public float width() {
		return width;
	}

	public float height() {
		return height;
	}

	public float eyeHeight() {
		return eyeHeight;
	}

	@FunctionalInterface
	public interface class_4049<T extends class_1297> {
		T create(class_1299<T> type, class_1937 world);
	}

	public static final class class_1300<T extends class_1297> {
		private final class_4049<T> factory;
		private float width = 0.6F;
		private float height = 1.8F;
		private Float eyeHeight;

		private class_1300(class_4049<T> factory) {
			this.factory = factory;
		}

		public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
			// The spawn group is dropped here, unlike Minecraft, which keeps it on the type.
			return new class_1300<>(factory);
		}

		public class_1300<T> method_17687(float width, float height) {
			this.width = width;
			this.height = height;
			return this;
		}

		public class_1300<T> method_55687(float eyeHeight) {
			this.eyeHeight = eyeHeight;
			return this;
		}

		/**
		 * Tracking range here, and the tick interval below, are ignored; Minecraft's builder
		 * stores both.
		 */
		public class_1300<T> method_27299(int range) {
			return this;
		}

		public class_1300<T> method_27300(int interval) {
			return this;
		}

		public class_1300<T> method_63006() {
			return this;
		}

		public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
			return new class_1299<>(factory, width, height, eyeHeight == null ? height * 0.85F : eyeHeight);
		}
	}
}
