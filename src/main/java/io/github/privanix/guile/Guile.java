package io.github.privanix.guile;

import io.github.privanix.guile.listener.EntityListener;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Guile extends JavaPlugin {

	/** Items config file **/
	File itemFile;
	/** Items config **/
	FileConfiguration itemConf;
	/** The default config **/
	FileConfiguration defaultConf;
	
	/** Exp config file **/
	File expFile;
	/** Exp config **/
	FileConfiguration expConf;

	/** A list of currently active thieves **/
	public LinkedList<Thief> players = new LinkedList<Thief>();
	/** A list of items with special steal rules **/
	public HashMap<Integer, Item> items = new HashMap<Integer, Item>();
	/** A list of players with experience in that class **/
	public HashMap<String, Integer> playersExp = new HashMap<String, Integer>();

	/** The default chance to get caught **/
	public int chance = 50;
	/** The default damage you get when you get caught **/
	public int damage = 2;
	/** The default stun duration when you get caught **/
	public int stunDuration = 5;
	/** The default cooldown time until a thief can steal again **/
	public int cooldownTime = 5000;

	public void onEnable() {
		
		//Save the default config
		defaultConf = getConfig();
		// Writes config.yml from the jar only when it is absent, so it must run before loadConfig
		// reads the main.* keys.
		saveDefaultConfig();
		
		//Check the items file
		itemFile = new File(getDataFolder(), "items.yml");
		checkFile("items.yml");
		
		//Check player exp file
		expFile = new File(getDataFolder(), "players.yml");
		checkFile("players.yml");
		
		//Load your config etc.
		loadConfig();

		//Register the listener
		new EntityListener(this);

	}
	
	/**
	 * Checks if a file exists
	 * @param file The filename to check
	 */
	public void checkFile(String file) {
		
		if (!new File(getDataFolder(), file).exists()) {
			
			itemFile.getParentFile().mkdirs();
			// Passing false keeps an existing file on disk instead of overwriting it with the
			// bundled copy.
			saveResource(file, false);
			
		}
		
	}
    
	/**
	 * Loads all settings and configs
	 */
    public void loadConfig() {
    	
    	// Re-reads config.yml from disk so a /guile reload picks up edits; without it getConfig
    	// would return the cached copy.
    	reloadConfig();
        defaultConf = getConfig();
    	chance = defaultConf.getInt("main.Chance");
    	damage = defaultConf.getInt("main.Damage");
    	stunDuration = defaultConf.getInt("main.Stun");
    	cooldownTime = defaultConf.getInt("main.Cooldown");
    	
    	//Load all items
    	loadItems();
    	
    	//Load all player experience
    	loadExp();
    	
    }
    
    /** 
     * Loads all modified items
     */
    public void loadItems() {
    	
    	//Load items
        itemConf = YamlConfiguration.loadConfiguration(itemFile);
        items.clear();

        for (String name : itemConf.getKeys(false)) {
           
        	int chance = itemConf.getInt (name + ".Chance");
        	double multiplicator = itemConf.getDouble (name + ".Multiplicator");
        	
        	//Create the item
        	Item item = new Item(name, chance, multiplicator);
        	
        	//Add the item to the list
        	Material material = Material.matchMaterial(name);
        	// Names that Material.matchMaterial cannot resolve are skipped, which is what makes
        	// the size check below log a message.
        	if (material == null) continue;
        	int id = material.getId();
        	// Items are keyed by material id, so two config keys resolving to the same material
        	// leave only the last one in the map.
        	items.put(id, item);

        }
    	
        //Check if the amount of items is equal to ones in config
        if (items.size() != itemConf.getKeys(false).size()) {
        	
            getLogger().info("No/Not all items are modified");
            	
        }

    	
    }

    /**
     * Loads all player experience
     */
    public void loadExp() {

        //Load player experience
    	expConf = YamlConfiguration.loadConfiguration(expFile);
        playersExp.clear();

        Map<String, Object> keys = expConf.getValues(false);

        for (Map.Entry<String, Object> key : keys.entrySet()) {
           
        	String name = key.getKey();
        	try {
        	// Only entries that unbox to Integer are kept; any other value type throws here and
        	// the entry is silently skipped.
        	int exp = (Integer) key.getValue();
        	
        	//Add the player's exp to the list
        	playersExp.put(name, exp);
        	} catch (Exception e) {}
        }

        //Check if the amount of players registered is equal to ones in config
        if (playersExp.size() != expConf.getKeys(false).size()) {
        	
            getLogger().info("No/Not all player exp's are modified");
            	
        }
    	
    }
	
	public void onDisable() {
		List<World> worlds = getServer().getWorlds();
		// Uses the first loaded world, so at least one world must be loaded or get(0) throws.
		World world = getServer().getWorld(worlds.get(0).getName());

		//Reloads everything
		reload(world);
	}
	
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("guile")) {
        	
        	//Reload the plugin
        	if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {   
        	
	        	List<World> worlds = getServer().getWorlds();
	    		World world = getServer().getWorld(worlds.get(0).getName());
	    		
	    		//Reloads everything
	    		reload(world);
	    		
	    		//Let the sender know the reload went fine
	    		sender.sendMessage(ChatColor.GREEN + "Reloaded");
	    		
	    		
        	} else {
            	sender.sendMessage(ChatColor.AQUA + "Guile v1.0 by ExampleDev");
            	sender.sendMessage(ChatColor.GOLD + "/guile reload");            	
        	}
            // Any /guile command is reported as handled, so the server never prints the usage text
            // itself.
            return true;
            
        }
        return false; 
    }
	
    /**
     * Reloads all config files
     */
    private void reload(World world) {
    	
		// Runs over a copy, since closing an inventory removes its thief from the list.
		for (Thief thief : new LinkedList<Thief>(players)) {

			//Get the player object
			Player p = thief.getThief();
			// Thieves who have logged off resolve to null and are skipped.
			if (p != null) p.closeInventory();

			//Unregister the thief's listeners
			PlayerInteractEntityEvent.getHandlerList().unregister(thief);
			PlayerMoveEvent.getHandlerList().unregister(thief);

		}
		
		//Clear the players
		players.clear();
		
		//Load all items again
		loadConfig();
		
    }
    
}
