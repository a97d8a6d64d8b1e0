// Stand-in for the game server's API: a click in an open inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private final HumanEntity whoClicked;
	private final InventoryAction action;
	private final ItemStack currentItem;
	private Result result = Result.DEFAULT;

	/**
	 * Unlike Bukkit's, built from the clicker, action and item, not from a view, slot and click
	 * type.
	 */
	public InventoryClickEvent(HumanEntity whoClicked, InventoryAction action, ItemStack currentItem) {
		this.whoClicked = whoClicked;
		this.action = action;
		this.currentItem = currentItem;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	public InventoryAction getAction() {
		return action;
	}

	public ItemStack getCurrentItem() {
		return currentItem;
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
