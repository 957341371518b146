// Stand-in for Minecraft's FoodComponent (class_4174): only what the Backrooms mod uses.
package net.minecraft;

public record class_4174(int nutrition, float saturation, boolean canAlwaysEat) {
	public static final class class_4175 {
		private int nutrition;
		private float saturation;
		private boolean canAlwaysEat;

		public class_4175 method_19238(int nutrition) {
			this.nutrition = nutrition;
			return this;
		}

		public class_4175 method_19237(float saturationModifier) {
			// Kept raw here; the game stores nutrition × modifier × 2.
			this.saturation = saturationModifier;
			return this;
		}

		public class_4175 method_19240() {
			this.canAlwaysEat = true;
			return this;
		}

		public class_4174 method_19242() {
			return new class_4174(nutrition, saturation, canAlwaysEat);
		}
	}
}
