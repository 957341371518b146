// Stand-in for Minecraft's OrderedRenderCommandQueue (class_11659): only what the Backrooms mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix3f;
import org.joml.Vector3f;

/** Runs each submitted renderer at once and keeps what it drew, per render layer, in order. */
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

	/** A vertex as written: position through the entry's matrix, colour, texture, overlay, light, normal. */
	public static final class Vertex {
		public Vector3f pos;
		public Vector3f normal;
		public int color;
		public int overlay;
		public int light;
		public float u;
		public float v;
	}

	public record Command(class_1921 layer, List<Vertex> vertices) implements class_4588 {
		private Vertex last() {
			return vertices.get(vertices.size() - 1);
		}

		@Override
		public class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) {
			Vertex vertex = new Vertex();
			vertex.pos = entry.pose.transformPosition(x, y, z, new Vector3f());
			vertices.add(vertex);
			return this;
		}

		@Override
		public class_4588 method_39415(int argb) {
			last().color = argb;
			return this;
		}

		@Override
		public class_4588 method_22913(float u, float v) {
			last().u = u;
			last().v = v;
			return this;
		}

		@Override
		public class_4588 method_22922(int overlay) {
			last().overlay = overlay;
			return this;
		}

		@Override
		public class_4588 method_60803(int light) {
			last().light = light;
			return this;
		}

		@Override
		public class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
			last().normal = entry.pose.normal(new Matrix3f()).transform(x, y, z, new Vector3f()).normalize();
			return this;
		}
	}
}
