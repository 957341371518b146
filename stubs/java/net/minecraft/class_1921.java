// Stand-in for Minecraft's RenderLayer (class_1921): only what the Backrooms mod uses.
package net.minecraft;

/** The texture it draws with, and whether it is full-bright (the eyes layer). */
public record class_1921(class_2960 texture, boolean eyes) {
}
