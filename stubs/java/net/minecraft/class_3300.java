// Stand-in for Minecraft's ResourceManager (class_3300): finds the data pack and asset files on the classpath.
package net.minecraft;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class class_3300 {
	private class_3300() {
	}

	/** Every classpath file below the folder {@code root} ("data" or "assets") whose path matches, by path. */
	public static Map<String, URL> method_14488(String root, Predicate<String> filter) {
		// Static, and keyed by path string to URL, where Minecraft's ResourceManager finds
		// resources through an instance method keyed by identifier; when several classpath roots
		// hold the same path, the first one found wins.
		Map<String, URL> found = new TreeMap<>();
		try {
			Enumeration<URL> roots = class_3300.class.getClassLoader().getResources(root);
			while (roots.hasMoreElements()) {
				URL url = roots.nextElement();
				if (url.getProtocol().equals("jar")) {
					JarURLConnection connection = (JarURLConnection) url.openConnection();
					connection.getJarFile().stream()
						.filter(entry -> entry.getName().startsWith(root + "/") && !entry.isDirectory() && filter.test(entry.getName()))
						.forEach(entry -> found.putIfAbsent(entry.getName(), class_3300.class.getClassLoader().getResource(entry.getName())));
				} else {
					Path base = Path.of(url.toURI()).getParent();
					try (Stream<Path> files = Files.walk(base.resolve(root))) {
						files.filter(Files::isRegularFile).forEach(file -> {
							String name = base.relativize(file).toString().replace('\\', '/');
							if (filter.test(name)) {
								found.putIfAbsent(name, class_3300.class.getClassLoader().getResource(name));
							}
						});
					}
				}
			}
		} catch (IOException | java.net.URISyntaxException exception) {
			throw new IllegalStateException(exception);
		}
		return found;
	}

	public static JsonObject readJson(URL url) {
		try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}
}
