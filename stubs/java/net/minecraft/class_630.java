// Stand-in for Minecraft's ModelPart (class_630): only what the Backrooms mod uses.
package net.minecraft;

/** A baked part: the model data it came from (null for a vanilla layer), no cubes. */
public record class_630(class_5607 data) {
}
