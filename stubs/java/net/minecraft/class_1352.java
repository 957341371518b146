// Stand-in for Minecraft's Goal (class_1352): goals are kept and do nothing in the stand-in.
package net.minecraft;

public abstract class class_1352 {
}
