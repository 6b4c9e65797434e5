// Stand-in for the Bukkit API, not the real one: a player, whose messages and opened inventories are printed.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
	private final String name;
	private final Location location;
	private final Inventory inventory;
	private Inventory openInventory;
	private Player killer;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
		this.inventory = new Inventory(36, name);
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * Null when nothing is open; the real one returns an InventoryView, the player's own crafting
	 * view then.
	 */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public void openInventory(Inventory inventory) {
		closeInventory();
		openInventory = inventory;
		sendMessage("ouvre " + inventory);
	}

	public void closeInventory() {
		Inventory closed = openInventory;
		if (closed != null) {
			openInventory = null;
			Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
		}
	}
}
