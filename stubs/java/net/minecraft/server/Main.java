// Stand-in for Minecraft's start (net.minecraft.server.Main): boots the loader, the server and the client, then runs the example.
package net.minecraft.server;

import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;

/**
 * Boots the loader and one shared server lazily in start, then main scripts an 80-tick example and
 * prints its results.
 */
public final class Main {
	private static MinecraftServer server;

	private Main() {
	}

	/** The mod is found through fabric.mod.json; then the server with the overworld and the data pack's dimensions. */
	public static synchronized MinecraftServer start() {
		if (server == null) {
			FabricLoaderImpl.boot();
			server = new MinecraftServer();
		}
		return server;
	}

	/** The example: a player's head inside a solid block in the overworld, ticked until the noclip has taken them. */
	public static void main(String[] args) {
		// Unlike Minecraft's server Main, which parses these arguments and launches a dedicated
		// server, this main ignores args.
		MinecraftServer server = start();
		class_3222 player = server.join();
		class_310 client = class_310.method_1551();
		player.method_51469().method_8652(class_2338.method_49638(player.method_33571()), class_2246.field_10340.method_9564(), 3);
		System.out.println("Player joined " + player.method_51469().method_27983().method_29177() + " with the head in " + player.method_51469().method_8320(class_2338.method_49638(player.method_33571())));
		for (int tick = 1; tick <= 80; tick++) {
			server.tick();
			client.tick();
			if (tick == 1 || tick == 36) {
				System.out.println("Tick " + tick + ": the client shows " + describe(client));
			}
		}
		System.out.println("Messages:");
		for (class_2561 message : player.messages()) {
			System.out.println("  " + message.getString());
		}
		System.out.printf("Dimension %s at %.2f %.2f %.2f, health %.1f%n", player.method_51469().method_27983().method_29177(),
			player.method_23317(), player.method_23318(), player.method_23321(), player.method_6032());
		System.out.println("Block under the feet: " + player.method_51469().method_8320(player.method_24515().method_10074()));
		Map<String, Integer> around = new TreeMap<>();
		class_2338 feet = player.method_24515();
		for (int x = -8; x <= 8; x++) {
			for (int y = 0; y <= 4; y++) {
				for (int z = -8; z <= 8; z++) {
					around.merge(player.method_51469().method_8320(new class_2338(feet.method_10263() + x, feet.method_10264() + y, feet.method_10260() + z)).toString(), 1, Integer::sum);
				}
			}
		}
		System.out.println("Blocks around the player (17 x 17, feet to 4 above):");
		around.forEach((state, count) -> System.out.println("  " + count + " x " + state));
		System.out.println("Screen now: " + describe(client));
		System.out.println("HUD draws:");
		client.render().ops().forEach(op -> System.out.println("  " + op));
		server.stop();
	}

	private static String describe(class_310 client) {
		return client.field_1755 == null ? "no screen" : client.field_1755.getClass().getSimpleName();
	}
}
