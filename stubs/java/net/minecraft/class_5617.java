// Stand-in for Minecraft's EntityRendererFactory (class_5617): only what the Backrooms mod uses.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
	class_897<T, ?> create(class_5618 context);

	final class class_5618 {
		/** The part baked from a registered layer's model data; a vanilla layer's part; else an error, as in the game. */
		public class_630 method_32167(class_5601 layer) {
			class_5607 data = EntityModelLayerRegistry.modelData(layer);
			if (data == null && !layer.id().method_12836().equals("minecraft")) {
				throw new IllegalArgumentException("No model for layer " + layer);
			}
			return new class_630(data);
		}
	}
}
