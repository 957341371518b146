// Stand-in for Minecraft's player-like entity, the Avatar (class_11890): only what the Backrooms mod uses.
package net.minecraft;

public abstract class class_11890 {
}
