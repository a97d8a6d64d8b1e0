// Stand-in for the game server's API: a player that the console plays, with the state the host
// keeps; what the player sees is printed.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class Player implements HumanEntity, CommandSender {

	private final Server server;
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory(this);
	private final Set<String> permissions = new HashSet<String>();
	private Location location;
	private double health = 20;
	private boolean sneaking;
	/** The inventory this player looks into, or null **/
	private PlayerInventory openInventory;

	public Player(Server server, String name, Location location) {
		this.server = server;
		this.name = name;
		this.location = location;
	}

	/** Prints what happens to this player **/
	private void show(String what) {
		server.print("* " + name + " " + what);
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	public World getWorld() {
		return server.getWorlds().get(0);
	}

	public Location getLocation() {
		return location.clone();
	}

	public void teleport(Location location) {
		this.location = location.clone();
		show("is teleported to " + location);
	}

	/** Moves to a place, unless a handler of the move teleports this player, as a stun does **/
	public void move(Location to) {
		Location from = location;
		server.getPluginManager().callEvent(new PlayerMoveEvent(this, from.clone()));
		// Bukkit's move event carries the destination and can be cancelled; here only a handler's
		// teleport stops the move.
		if (location == from) location = to;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public boolean hasPermission(String permission) {
		// Only added permissions count; Bukkit also applies plugin.yml defaults and operator
		// status.
		return permissions.contains(permission);
	}

	public boolean isPermissionSet(String permission) {
		return permissions.contains(permission);
	}

	public void damage(double amount) {
		health = Math.max(0, health - amount);
		show("takes " + amount + " damage, health " + health);
	}

	public void addPotionEffect(PotionEffect effect) {
		show("gets " + effect.getType() + " for " + effect.getDuration() + " ticks");
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void openInventory(PlayerInventory inventory) {
		openInventory = inventory;
		show("opens the inventory of " + inventory.getHolder().getName());
	}

	public void closeInventory() {
		if (openInventory == null) return;
		openInventory = null;
		show("closes the inventory");
		server.getPluginManager().callEvent(new InventoryCloseEvent(this));
	}

	/** Picks up what lies in a slot of the open inventory; it is this player's unless a handler denies it **/
	public void click(int slot) {
		ItemStack item = openInventory.getItem(slot);
		InventoryClickEvent event = new InventoryClickEvent(this, item == null ? InventoryAction.NOTHING : InventoryAction.PICKUP_ALL, item);
		server.getPluginManager().callEvent(event);
		if (item == null || event.getResult() == Event.Result.DENY) return;
		openInventory.setItem(slot, null);
		inventory.addItem(item);
		show("takes " + item);
	}

}
