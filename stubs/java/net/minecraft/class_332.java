// Stand-in for Minecraft's DrawContext (class_332): only what the Backrooms mod uses.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

/** Records what is drawn on a 427 x 240 scaled window, in order; can paint it to a PNG. */
public class class_332 {
	static final int WIDTH = 427;
	static final int HEIGHT = 240;
	private final List<String> ops = new ArrayList<>();
	private final List<int[]> rects = new ArrayList<>();

	public int method_51421() {
		return WIDTH;
	}

	public int method_51443() {
		return HEIGHT;
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		ops.add(String.format("fill %d,%d,%d,%d #%08X", x1, y1, x2, y2, color));
		rects.add(new int[] {Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1), color});
	}

	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		String string = text.getString();
		int width = textRenderer.method_1727(string);
		int x = centerX - width / 2;
		ops.add(String.format("text \"%s\" %d,%d #%08X", string, x, y, color));
		rects.add(new int[] {x, y + 1, width, 7, color});
	}

	public List<String> ops() {
		return List.copyOf(ops);
	}

	/** Paints the fills, and each text as a bar. */
	public void writePng(Path file) throws IOException {
		BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		for (int[] rect : rects) {
			graphics.setColor(new Color(rect[4], true));
			graphics.fillRect(rect[0], rect[1], rect[2], rect[3]);
		}
		graphics.dispose();
		ImageIO.write(image, "png", file.toFile());
	}
}
