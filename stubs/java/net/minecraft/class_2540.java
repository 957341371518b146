// Stand-in for Minecraft's PacketByteBuf (class_2540): real varints and booleans over a byte array.
package net.minecraft;

import java.util.Arrays;

public class class_2540 {
	private byte[] bytes = new byte[16];
	private int writeIndex;
	private int readIndex;

	private void writeByte(int value) {
		if (writeIndex == bytes.length) {
			bytes = Arrays.copyOf(bytes, bytes.length * 2);
		}
		bytes[writeIndex++] = (byte) value;
	}

	private int readByte() {
		if (readIndex >= writeIndex) {
			throw new IndexOutOfBoundsException("No bytes left to read");
		}
		return bytes[readIndex++] & 0xFF;
	}

	public class_2540 method_10804(int value) {
		while ((value & ~0x7F) != 0) {
			writeByte(value & 0x7F | 0x80);
			value >>>= 7;
		}
		writeByte(value);
		return this;
	}

	public int method_10816() {
		int value = 0;
		int shift = 0;
		int read;
		do {
			read = readByte();
			value |= (read & 0x7F) << shift;
			shift += 7;
			if (shift > 35) {
				throw new IllegalStateException("VarInt too big");
			}
		} while ((read & 0x80) != 0);
		return value;
	}

	public class_2540 method_52964(boolean value) {
		writeByte(value ? 1 : 0);
		return this;
	}

	public boolean readBoolean() {
		return readByte() != 0;
	}
}
