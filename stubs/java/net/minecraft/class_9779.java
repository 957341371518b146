// Stand-in for Minecraft's RenderTickCounter (class_9779): only what the Backrooms mod uses.
package net.minecraft;

public class class_9779 {
}
