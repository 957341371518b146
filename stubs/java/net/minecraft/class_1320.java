// Stand-in for Minecraft's EntityAttribute (class_1320): a named attribute with its base value.
package net.minecraft;

public record class_1320(String name, double fallback) {
}
