// Stand-in for Minecraft's EquippableComponent (class_10192): only what the Backrooms mod uses.
package net.minecraft;

public record class_10192(class_1304 slot, class_5321<class_10394> assetId, boolean damageOnHurt) {
	public static class_10217 method_64202(class_1304 slot) {
		return new class_10217(slot);
	}

	public static final class class_10217 {
		private final class_1304 slot;
		private class_5321<class_10394> assetId;
		/**
		 * Starts false here; Minecraft's builder defaults this to true.
		 */
		private boolean damageOnHurt;

		private class_10217(class_1304 slot) {
			this.slot = slot;
		}

		public class_10217 method_64204(class_5321<class_10394> assetId) {
			this.assetId = assetId;
			return this;
		}

		public class_10217 method_64210(boolean damageOnHurt) {
			this.damageOnHurt = damageOnHurt;
			return this;
		}

		public class_10192 method_64203() {
			return new class_10192(slot, assetId, damageOnHurt);
		}
	}
}
