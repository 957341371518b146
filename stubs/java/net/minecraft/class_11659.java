// Stand-in for Minecraft's OrderedRenderCommandQueue (class_11659): only what the Backrooms mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Vector3f;

/** Runs each submitted renderer at once and keeps, per layer, the vertices it wrote. */
public class class_11659 {
	public final List<Command> commands = new ArrayList<>();

	public void method_73483(class_4587 matrices, class_1921 layer, Custom renderer) {
		Command command = new Command(layer, new ArrayList<>());
		renderer.render(matrices.method_23760(), command);
		commands.add(command);
	}

	@FunctionalInterface
	public interface Custom {
		void render(class_4587.class_4665 entry, class_4588 vertices);
	}

	/** A vertex: position through the entry's matrix, colour and light (texture, overlay, normal are not kept). */
	public static final class Vertex {
		public Vector3f pos;
		public int color;
		public int light;
	}

	public record Command(class_1921 layer, List<Vertex> vertices) implements class_4588 {
		@Override
		public class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) {
			Vertex vertex = new Vertex();
			vertex.pos = entry.pose.transformPosition(x, y, z, new Vector3f());
			vertices.add(vertex);
			return this;
		}

		@Override
		public class_4588 method_39415(int argb) {
			vertices.get(vertices.size() - 1).color = argb;
			return this;
		}

		@Override
		public class_4588 method_22913(float u, float v) {
			return this;
		}

		@Override
		public class_4588 method_22922(int overlay) {
			return this;
		}

		@Override
		public class_4588 method_60803(int light) {
			vertices.get(vertices.size() - 1).light = light;
			return this;
		}

		@Override
		public class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
			return this;
		}
	}
}
