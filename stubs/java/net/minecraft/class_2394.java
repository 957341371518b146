// Stand-in for Minecraft's ParticleEffect (class_2394): only what the Backrooms mod uses (inert).
package net.minecraft;

public interface class_2394 {
}
