// Stand-in for Minecraft's player-like entity, the Avatar (class_11890): only what the Backrooms mod uses.
package net.minecraft;

/** Only named by the player renderer's update method, which the mod's mixin targets. */
public abstract class class_11890 {
}
