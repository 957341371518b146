/*
 * Static client copy of the last received sanity and blackout flag, starting at 100 and false;
 * update clamps sanity, so 140 stores 100 and -5 stores 0.
 */
package com.obnevio.backrooms.client;

public final class ClientSanityState {
	private static int sanity = 100;
	private static boolean blackout;

	private ClientSanityState() {
	}

	public static int sanity() {
		return sanity;
	}

	public static boolean blackout() {
		return blackout;
	}

	public static void update(int newSanity, boolean newBlackout) {
		sanity = Math.max(0, Math.min(100, newSanity));
		blackout = newBlackout;
	}
}
