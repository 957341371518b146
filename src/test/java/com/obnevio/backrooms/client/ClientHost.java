/*
 * Starts one server, joins one player and takes the client once, as statics shared by every test
 * class that extends this one, so world and player state carry over between tests; tick advances
 * the server before the client on each step.
 */
package com.obnevio.backrooms.client;

import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

abstract class ClientHost {
	static final MinecraftServer SERVER = Main.start();
	static final class_3222 PLAYER = SERVER.join();
	static final class_310 CLIENT = class_310.method_1551();

	static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			SERVER.tick();
			CLIENT.tick();
		}
	}

	static void moveTo(class_5321<class_1937> world, double x, double y, double z) {
		PLAYER.method_48105(SERVER.method_3847(world), x, y, z, Set.of(), 0.0F, 0.0F, false);
	}
}
