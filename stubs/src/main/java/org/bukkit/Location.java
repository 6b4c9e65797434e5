// Stand-in for the Bukkit API, not the real one: a block position, x and z only.
package org.bukkit;

public class Location {
	private final int x;
	private final int z;

	public Location(int x, int z) {
		this.x = x;
		this.z = z;
	}

	public int getBlockX() {
		return x;
	}

	public int getBlockZ() {
		return z;
	}
}
