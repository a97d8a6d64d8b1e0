// Stand-in for the game server's API: a player closes the inventory that is open.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class InventoryCloseEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private final HumanEntity player;

	public InventoryCloseEvent(HumanEntity player) {
		this.player = player;
	}

	public HumanEntity getPlayer() {
		return player;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
