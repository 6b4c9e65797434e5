// Stand-in for the Bukkit API, not the real one: only the materials the plug-in uses.
package org.bukkit;

public enum Material {
	BARRIER, BOOKSHELF, CAKE, DAYLIGHT_DETECTOR, EMERALD, FIREBALL, JACK_O_LANTERN, PISTON_BASE, POWERED_RAIL, RECORD_11
}
