package io.github.privanix.guile;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Each instance registers itself as a listener, so every active Thief receives every move and
 * entity interaction event and filters by thiefName.
 */
public class Thief implements Listener {

	/** The plugin object **/
	public Guile plugin;

	/** The name of the thief **/
	private String thiefName;

	/** The name of the victim **/
	private String victimName;

	/** The slot of the cursed item **/
	private int slot;

	/** Whether the thief is stunned or not **/
	private boolean stunned = false;
    
	/** Whether the thief is looking into the victim's inventory **/
	private boolean lookInventory = false;
	
	/** The time in ms when the cooldown started **/
	private long cooldown;
	
	/** The cooldown time in ms **/
	private long cooldownTime = 5000;

	/**
	 * Creates a new thief
	 * @param instance The plugin object
	 * @param thief The name of the thief
	 * @param victim The name of the victim
	 */
	public Thief(Guile instance, String thief, String victim) {

		this.plugin = instance;
		this.thiefName = thief;
		this.victimName = victim;
		this.lookInventory = true;

		// Registration lasts until removeStun, dispose or a reload unregisters this instance from
		// both handler lists.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);

	}

	public String getThiefName() {
		return thiefName;
	}
	
	public Player getThief() {
		return plugin.getServer().getPlayer(thiefName);
	}

	public void setThiefName(String thiefName) {
		this.thiefName = thiefName;
	}

	public String getVictimName() {
		return victimName;
	}
	
	public Player getVictim() {
		return plugin.getServer().getPlayer(victimName);
	}

	public void setVictimName(String victimName) {
		this.victimName = victimName;
	}

	public boolean isStunned() {
		return stunned;
	}

	public void setStunned(boolean stunned) {
		this.stunned = stunned;
	}

	public boolean isLookInventory() {
		return lookInventory;
	}

	public void setLookInventory(boolean lookInventory) {
		this.lookInventory = lookInventory;
	}

	public int getSlot() {
		return slot;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}

	public long getCooldown() {
		return cooldown;
	}

	public void setCooldown(long cooldown) {
		this.cooldown = cooldown;
	}

	public long getCooldownTime() {
		return cooldownTime;
	}

	public void setCooldownTime(long cooldownTime) {
		this.cooldownTime = cooldownTime;
	}

	/**
	 * Informs the players if the thief fails
	 */
	public void informPlayers(String itemname) {

		Player thief = plugin.getServer().getPlayer(thiefName);
		Player victim = plugin.getServer().getPlayer(victimName);

		// Nothing is sent unless both players are online.
		if (thief == null || victim == null) return;
		
		if (lookInventory == true) {

			//Inform the players that the thief is a failure
			thief.sendMessage(ChatColor.RED + "Failed!");

			if (itemname == null || itemname.isEmpty()) {
				victim.sendMessage(ChatColor.RED + thiefName + " wanted to steal something from you");
			} else {
				victim.sendMessage(ChatColor.RED + thiefName + " wanted to steal " + itemname + " from you");
			}

			// Closing the inventory also schedules the damage and stun through doEvilThings.
			closeInventory();

		}
		
	}

	/**
	 * Hits the thief with damage
	 */
	public void damagePlayer() {
			

		Player player = plugin.getServer().getPlayer(thiefName);
		if (player == null) return;
        
		//Hit the player
		player.damage(plugin.damage);

	}

	/**
	 * Stuns the thief with effects etc.
	 */
	public void stunPlayer()  {

		Player thief = plugin.getServer().getPlayer(thiefName);
		if (thief == null) return;

		
		// Plays 31 by 8 smoke effects at the thief's location, with i as the smoke direction data
		// and j as the radius.
		for (int j = 1; j<32; j++) {

			for (int i = 0; i < 8; i++) {

				thief.getWorld().playEffect(thief.getLocation(), Effect.SMOKE, i, j);

			}

		}

		//Blind the thief
		thief.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20 * plugin.stunDuration, 1));

		//Slow the thief
		thief.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 20 * plugin.stunDuration, 1));

		//Confuse the thief
		thief.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 20 * plugin.stunDuration, 1));
		setStunned(true);

		// Must run after stunned is set, because it schedules the reset to false and the listener
		// removal.
		removeStun();

	}

	/**
	 * Is the slot in the own player inventory?
	 * @param otherslot The slot to check
	 */
	public boolean ownInventory(int otherslot) {

		boolean lower = false;

		//Check if the slot is in the thief's own inventory
		if (slot <= 71 && slot >= 36) lower = true;
		// The range 36 to 71 is taken as the thief's own inventory; the result is true if either
		// the stored slot or otherslot falls in it.
		if (otherslot <= 71 && otherslot >= 36) lower = true;

		//If the slot is in the own player inventory return true
		if (lower == true) return true;

		//Else return false
		return false;

	}

	/**
	 * Is the slot in the other player inventory?
	 * @param otherslot The slot to check
	 */
	public boolean otherInventory(int otherslot) {

		boolean upper = false;

		//Check if the slot is in the victim's inventory
		if (slot <= 35 && slot >= 0) upper = true;
		// The range 0 to 35 is taken as the victim's inventory, with the same either-slot rule.
		if (otherslot <= 35 && otherslot >= 0) upper = true;

		//If the slot is in the other player inventory return true
		if (upper == true) return true;

		//Else return false
		return false;

	}
    
	/**
	 * Is the slot the one that was clicked the same as the one with the cursed item?
	 * @param otherslot The slot to check
	 */
	public boolean sameSlot(int otherslot) {

		if (slot == otherslot) return true;
		return false;

	}

	/**
	 * Is the thief on cooldown?
	 */
	public boolean isOnCooldown() {

		// The global plugin.cooldownTime is used, not this instance's cooldownTime field; with
		// cooldown 0 the check passes at once.
		if (cooldown + plugin.cooldownTime < System.currentTimeMillis()) {
			return false;
		} else {
			return true;
		}

	}
	
    /**
     * Get the remaining cooldown in milliseconds
     */
    public long getRemainingCooldown() {
    	
    	// Negative once the cooldown has expired.
    	return cooldown + plugin.cooldownTime - System.currentTimeMillis();
    	
    }
    
	/**
	 * Holds the player in place if stunned
	 */
	public void holdPlayer() {

		Player player = getThief();
		// Throws if the thief is offline, since getThief can return null.
		Location location = player.getLocation();

		//Make the player look straight down
		location.setPitch(90);

		player.teleport(location);	

	}

	/**
	 * Removes the stun after a specified time
	 */
	public void removeStun() {

		//Get the instance of Thief
		final Thief instance = this;

		//Unregister the Thief listener after cooldown
		new BukkitRunnable() {

			@Override
			public void run() {

				//Remove the player from the thieves list
				plugin.players.remove(instance);
				PlayerInteractEntityEvent.getHandlerList().unregister(instance);
				PlayerMoveEvent.getHandlerList().unregister(instance);

			}

		}.runTaskLater(plugin, 20 * (plugin.cooldownTime / 1000));

		//Remove the stun after the stun duration
		new BukkitRunnable() {

			@Override
			public void run() {

				stunned = false;

			}

		}.runTaskLater(plugin, 20 * plugin.stunDuration);

	}

	/**
	 * Close the inventory for the player
	 */
	public void closeInventory() {

		//Run sync so it won't throw an error
		new BukkitRunnable() {

			@Override
			public void run() {

				Player player = plugin.getServer().getPlayer(thiefName);
				if (player == null) return;
				// Cleared before closeInventory so a later informPlayers call does not punish
				// twice.
				lookInventory = false;
				player.closeInventory();
				doEvilThings();

			}

		}.runTask(plugin);

	}
	
	/**
	 * Hits the player and stuns him if he fails
	 */
	private void doEvilThings() {
		
		//Run sync so it won't throw an error
		new BukkitRunnable() {

			@Override
			public void run() {

				//Hit the player
				damagePlayer();

				//Stun the player
				stunPlayer();

			}

		}.runTask(plugin);
		
	}
	
	/**
	 * Nulls the class
	 */
	public void dispose() {
		
		final Thief instance = this;
		
		//Dispose this class in main thread
		new BukkitRunnable() {

			@Override
			public void run() {

				//Null this class
				plugin = null;
				// Any method that later looks up the player by name will get null and return
				// early.
				thiefName = null;
				victimName = null;

				//Unregister listeners
				PlayerInteractEntityEvent.getHandlerList().unregister(instance);
				PlayerMoveEvent.getHandlerList().unregister(instance);
				
			}}.runTask(plugin);
		
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {

		if (event.getPlayer().getName().equals(thiefName) && isStunned() == true) {

			holdPlayer();	

		}

	}

	@EventHandler
	public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
	
		// With no thieves listed, no instance reacts, so the first Thief has to be created
		// elsewhere.
		if (plugin.players.size() == 0) return;

		if (event.getPlayer().getName().equals(thiefName) && event.getPlayer().isSneaking()										//Is the thief shift+clicking?
				&& isOnCooldown() == false											//Not on cooldown?
				&& isLookInventory() == false) {										//Not stealing already?

		final Player thief = event.getPlayer();
		if (!(event.getRightClicked() instanceof Player)) return;
		final Player victim = (Player) event.getRightClicked();

		// A squared distance of 2 means the players must be within about 1.41 blocks.
		if (thief.getLocation().distanceSquared(victim.getLocation()) > 2) return;
		if (!thief.hasPermission("guile.cansteal") || victim.hasPermission("guile.cannotsteal")) return;

		//Open the inventory for the player and set the looking bool to true (so the plugin knows the thief is looking)
		thief.openInventory(victim.getInventory());
		// A new Thief is added for each successful steal, and it also registers its own listener.
		plugin.players.add(new Thief(plugin, thief.getName(), victim.getName()));

			} if (event.getPlayer().getName().equals(thiefName) && isOnCooldown() == true) {

				getThief().sendMessage(ChatColor.WHITE + "You can't steal again. Wait " + getRemainingCooldown() + "ms please.");

			}

	}

}
