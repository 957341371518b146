// Stand-in for Minecraft's PacketCodec (class_9139): only what the Backrooms mod uses.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.Function;

public interface class_9139<B, V> {
	V decode(B buf);

	void encode(B buf, V value);

	static <B, V> class_9139<B, V> method_56431(V value) {
		// Ignores what is encoded; the game throws on any other value.
		return method_56437((buf, ignored) -> {
		}, buf -> value);
	}

	static <B, V> class_9139<B, V> method_56437(BiConsumer<B, V> encoder, Function<B, V> decoder) {
		return new class_9139<>() {
			@Override
			public V decode(B buf) {
				return decoder.apply(buf);
			}

			@Override
			public void encode(B buf, V value) {
				encoder.accept(buf, value);
			}
		};
	}
}
