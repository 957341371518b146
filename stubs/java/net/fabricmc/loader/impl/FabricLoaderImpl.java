// Stand-in for Fabric Loader: reads fabric.mod.json from the classpath and runs the main, then the client entrypoints.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_3300;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FabricLoaderImpl {
	private static final Logger LOGGER = LoggerFactory.getLogger("FabricLoader");
	private static final List<JsonObject> MODS = new ArrayList<>();

	private FabricLoaderImpl() {
	}

	/** Once per JVM, as Fabric's events and registries are static. */
	public static synchronized void boot() {
		if (!MODS.isEmpty()) {
			return;
		}
		try {
			for (URL url : Collections.list(FabricLoaderImpl.class.getClassLoader().getResources("fabric.mod.json"))) {
				MODS.add(class_3300.readJson(url));
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
		for (JsonObject mod : MODS) {
			LOGGER.info("Loading mod {} {}", mod.get("id").getAsString(), mod.get("version").getAsString());
			if (mod.has("mixins")) {
				// Mixin configs are only logged, unlike Fabric Loader, which applies them at class
				// loading.
				mod.getAsJsonArray("mixins").forEach(config -> LOGGER.info("Mixin config {} not applied: the stand-in has no mixin runtime", config.getAsString()));
			}
		}
		for (JsonObject mod : MODS) {
			for (ModInitializer initializer : entrypoints(mod, "main", ModInitializer.class)) {
				initializer.onInitialize();
			}
		}
		for (JsonObject mod : MODS) {
			for (ClientModInitializer initializer : entrypoints(mod, "client", ClientModInitializer.class)) {
				initializer.onInitializeClient();
			}
		}
	}

	private static <T> List<T> entrypoints(JsonObject mod, String name, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();
		if (mod.has("entrypoints") && mod.getAsJsonObject("entrypoints").has(name)) {
			for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray(name)) {
				try {
					// Entries are read only as class-name strings; Fabric Loader also accepts
					// object entries naming a language adapter.
					entrypoints.add(type.cast(Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance()));
				} catch (ReflectiveOperationException exception) {
					throw new IllegalStateException("Cannot create entrypoint " + entry, exception);
				}
			}
		}
		return entrypoints;
	}
}
