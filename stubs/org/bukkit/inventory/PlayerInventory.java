// Stand-in for the game server's API: the 36 slots a player carries.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class PlayerInventory {

	private final ItemStack[] contents = new ItemStack[36];
	private final HumanEntity holder;

	public PlayerInventory(HumanEntity holder) {
		this.holder = holder;
	}

	public HumanEntity getHolder() {
		return holder;
	}

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item;
	}

	/** Puts the item in the first empty slot **/
	public void addItem(ItemStack item) {
		// Unlike Bukkit, this never merges stacks and silently drops the item when all 36 slots
		// are full.
		for (int slot = 0; slot < contents.length; slot++) {
			if (contents[slot] == null) {
				contents[slot] = item;
				return;
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (int slot = 0; slot < contents.length; slot++) {
			if (contents[slot] != null) text.append(" ").append(slot).append(": ").append(contents[slot]);
		}
		return text.length() == 0 ? " empty" : text.toString();
	}

}
