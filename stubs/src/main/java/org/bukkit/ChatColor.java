// Stand-in for the Bukkit API, not the real one: only the colours the plug-in uses.
package org.bukkit;

public enum ChatColor {
	DARK_BLUE('1'), DARK_RED('4'), DARK_PURPLE('5'), BLUE('9'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00A7" + code;
	}
}
