// Stand-in for Minecraft's BarrelBlockEntity (class_3719): keeps its loot table key and seed; no loot is rolled.
package net.minecraft;

public final class class_3719 extends class_2586 {
	private class_5321<class_52> lootTable;
	private long lootTableSeed;

	public class_3719(class_2338 pos, class_2680 state) {
		super(pos, state);
	}

	public void method_11285(class_5321<class_52> lootTable) {
		this.lootTable = lootTable;
	}

	public void method_54866(long seed) {
		this.lootTableSeed = seed;
	}

	public class_5321<class_52> lootTable() {
		return lootTable;
	}

	public long lootTableSeed() {
		return lootTableSeed;
	}
}
