// Stand-in for Fabric API's EntityModelLayerRegistry: only what the Backrooms mod uses.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_5601;
import net.minecraft.class_5607;

public final class EntityModelLayerRegistry {
	private static final Map<class_5601, TexturedModelDataProvider> PROVIDERS = new HashMap<>();

	public static void registerModelLayer(class_5601 layer, TexturedModelDataProvider provider) {
		PROVIDERS.put(layer, provider);
	}

	/** The model data of a registered layer, or null. */
	public static class_5607 modelData(class_5601 layer) {
		TexturedModelDataProvider provider = PROVIDERS.get(layer);
		return provider == null ? null : provider.createModelData();
	}

	@FunctionalInterface
	public interface TexturedModelDataProvider {
		class_5607 createModelData();
	}
}
