// Stand-in for the Bukkit API, not the real one: numbered slots holding stacks of at most 64 items.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
	private static final int MAX_STACK = 64;
	private final ItemStack[] slots;
	private final String title;

	public Inventory(int size, String title) {
		this.slots = new ItemStack[size];
		this.title = title;
	}

	public String getName() {
		return title;
	}

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	/** Tops up similar stacks, then fills empty slots; returns how many items found no room. */
	public int addItem(ItemStack... items) {
		int left = 0;
		for (ItemStack item : items) {
			int amount = item.getAmount();
			for (int pass = 0; pass < 2; pass++) {
				for (int i = 0; i < slots.length && amount > 0; i++) {
					if (pass == 0 && slots[i] != null && slots[i].isSimilar(item)) {
						int moved = Math.min(amount, MAX_STACK - slots[i].getAmount());
						slots[i].setAmount(slots[i].getAmount() + moved);
						amount -= moved;
					} else if (pass == 1 && slots[i] == null) {
						slots[i] = new ItemStack(item.getType(), Math.min(amount, MAX_STACK));
						slots[i].setItemMeta(item.getItemMeta());
						amount -= slots[i].getAmount();
					}
				}
			}
			left += amount;
		}
		return left;
	}

	public void removeItem(ItemStack... items) {
		for (ItemStack item : items) {
			int amount = item.getAmount();
			for (int i = 0; i < slots.length && amount > 0; i++) {
				if (slots[i] != null && slots[i].isSimilar(item)) {
					int taken = Math.min(amount, slots[i].getAmount());
					slots[i].setAmount(slots[i].getAmount() - taken);
					amount -= taken;
					if (slots[i].getAmount() == 0) {
						slots[i] = null;
					}
				}
			}
		}
	}

	/** True when the stacks of that material hold at least amount items in all. */
	public boolean contains(Material material, int amount) {
		int count = 0;
		for (ItemStack slot : slots) {
			if (slot != null && slot.getType() == material) {
				count += slot.getAmount();
			}
		}
		return count >= amount;
	}

	public String toString() {
		StringBuilder text = new StringBuilder(title + " (" + slots.length + " slots)");
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null) {
				text.append("\n  ").append(i).append(": ").append(slots[i]);
			}
		}
		return text.toString();
	}
}
