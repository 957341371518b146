// Stand-in for Minecraft's EntityModelLayer (class_5601): only what the Backrooms mod uses.
package net.minecraft;

public record class_5601(class_2960 id, String name) {
}
