// Stand-in for the game server's API: an amount of one material.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class ItemStack {

	private final Material type;
	private final int amount;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public MaterialData getData() {
		return new MaterialData(type);
	}

	@Override
	public String toString() {
		// Bukkit's reads ItemStack{BREAD x 1}.
		return amount + " " + type;
	}

}
