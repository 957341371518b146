// Stand-in for Minecraft's TooltipType (class_1836): only what the Backrooms mod uses (inert).
package net.minecraft;

public interface class_1836 {
}
