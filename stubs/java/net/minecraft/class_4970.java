// Stand-in for Minecraft's AbstractBlock (class_4970): only what the Backrooms mod uses.
package net.minecraft;

import java.util.function.ToIntFunction;

public abstract class class_4970 {
	private final class_2251 settings;

	protected class_4970(class_2251 settings) {
		this.settings = settings;
	}

	class_2251 settings() {
		return settings;
	}

	protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
		return class_1269.field_5811;
	}

	protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 source, class_9904 orientation, boolean moved) {
	}

	public static final class class_2251 {
		ToIntFunction<class_2680> luminance = state -> 0;
		class_5321<class_2248> key;

		public static class_2251 method_9637() {
			return new class_2251();
		}

		/**
		 * This setter and the others here that assign nothing ignore their arguments, where
		 * Minecraft's Settings stores them for the block.
		 */
		public class_2251 method_9632(float strength) {
			return this;
		}

		public class_2251 method_9629(float hardness, float resistance) {
			return this;
		}

		public class_2251 method_9626(class_2498 sounds) {
			return this;
		}

		public class_2251 method_9628(float slipperiness) {
			return this;
		}

		public class_2251 method_23351(float velocityMultiplier) {
			return this;
		}

		public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
			this.luminance = luminance;
			return this;
		}

		public class_2251 method_22488() {
			return this;
		}

		public class_2251 method_42327() {
			return this;
		}

		public class_2251 method_63500(class_5321<class_2248> key) {
			this.key = key;
			return this;
		}
	}
}
