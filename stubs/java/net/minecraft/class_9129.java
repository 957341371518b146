// Stand-in for Minecraft's RegistryByteBuf (class_9129): only what the Backrooms mod uses.
package net.minecraft;

public class class_9129 extends class_2540 {
}
