// Stand-in for Minecraft's ModelData (class_5609): only what the Backrooms mod uses.
package net.minecraft;

/** A model's parts; the stand-in keeps none. */
public class class_5609 {
}
