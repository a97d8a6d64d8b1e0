/*
 * Lets a sneaking, permitted player open the inventory of another player standing next to them,
 * and tracks the pair as a Thief in the plugin's shared players list. Each pickup click in that
 * session is rolled against a chance from the plugin default or the per-item table, plus a skill
 * permission; a failed roll denies the click and calls informPlayers with the item name. Victim
 * movement and inventory closing are matched to the tracked Thief by player name.
 */
package io.github.privanix.guile.listener;

import io.github.privanix.guile.Guile;
import io.github.privanix.guile.Item;
import io.github.privanix.guile.Thief;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class EntityListener implements Listener {

	Guile plugin;
	final int MAXVALUE = 0x14;

	/**
	 * Registers itself with the plugin manager, so constructing the listener is enough to start
	 * receiving events.
	 */
	public EntityListener(Guile instance) {
		plugin = instance;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);		
	}
	
	@EventHandler
	public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
		// A session starts only while the players list is empty, so at most one Thief exists at a
		// time.
		if(plugin.players.size() == 0 && event.getPlayer().isSneaking()){
			
			Player thief = event.getPlayer();
			
			if(!(event.getRightClicked() instanceof Player)){ return; }
			Player victim  = (Player) event.getRightClicked();
			
			// Squared distance above 2 refuses players more than about 1.41 blocks apart.
			if(thief.getLocation().distanceSquared(victim.getLocation())>2){ return; }
			
			if(!thief.hasPermission("guile.cansteal") || victim.hasPermission("guile.cannotsteal")){ return; }

			thief.openInventory(victim.getInventory());
			plugin.players.add(new Thief(plugin, thief.getName(),victim.getName()));
		}
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {

		for(Thief thief : plugin.players){
			if(event.getPlayer().getName().equals(thief.getVictimName()) && thief.isLookInventory()){
				
				Player player = thief.getThief();
				if(player == null){ return; }
				// Compares the victim's previous position with the thief's current location; a gap
				// over one block calls informPlayers.
				if(event.getFrom().distance(player.getLocation())>1){
					thief.informPlayers("");
				}
				break;
			}
		}
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		for(Thief thief : plugin.players){
			if(event.getWhoClicked().getName().equals(thief.getThiefName())){
				boolean pickup = event.getAction() == InventoryAction.PICKUP_ALL
						|| event.getAction() == InventoryAction.PICKUP_HALF
						|| event.getAction() == InventoryAction.PICKUP_ONE
						|| event.getAction() == InventoryAction.PICKUP_SOME
						;
				
				if(pickup){
					boolean success = false;
					int chance = plugin.chance;
		
					// The item table is keyed by numeric material id; with no entry, the
					// plugin-wide chance is used unchanged.
					Item item = plugin.items.get(event.getCurrentItem().getData().getItemType().getId());
					if(item!=null){
						// Add thieves own chance - permissions
						chance = item.getChance() 
								+ loadPlayerChancePerms(thief.getThief());
						if(chance > 100){
							chance = 100;
						}
					}
					
					// random runs from 0 to 99 and succeeds when not above chance, so a chance of
					// 30 succeeds on 31 of 100 rolls and 99 or 100 always succeeds.
					int random = (int)(Math.random()*100);
					 
					if(random <= chance){ success = true; }
							
					if(!success){
						thief.informPlayers(event.getCurrentItem().getType().name());
						event.setResult(Event.Result.DENY);
					}
				}
			}
		}	
	}

	/**
	 * Returns the lowest skill from 0 to 100 whose permission is explicitly set, so holding
	 * skill.10 and skill.40 gives 10.
	 */
	public int loadPlayerChancePerms(Player player) {
		for (int skill = 0; skill <= 100; skill++) 
			if (player.isPermissionSet("guile.skill." + skill)) return skill;

		return 0;
	}

	@EventHandler
	public void onInventoryClose(InventoryCloseEvent event)  {
		for(Thief thief : plugin.players){
			if(event.getPlayer().getName().equals(thief.getThiefName())){
				
				// When isLookInventory is false, only the cooldown time is recorded; otherwise the
				// Thief is disposed and dropped from the list.
				if(!thief.isLookInventory()){
					thief.setCooldown(System.currentTimeMillis());
					BukkitRunnable task = new BukkitRunnable() {
						
						@Override
						public void run() {
						}
					};
					
					task.runTask(plugin);
				} else {
					thief.dispose();
					plugin.players.remove(thief);
				}
	
			}
		}
	}
	
}
