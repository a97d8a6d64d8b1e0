// Stand-in for the game server: one world, the players that the console plays, events and ticks.
// Its console loads the plug-in from its plugin.yml and plays the host's part, a line at a time.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private record Task(long due, Runnable runnable) {
	}

	private final File directory;
	private final PrintStream out;
	private final World world = new World("world");
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final List<Task> tasks = new ArrayList<Task>();
	private long tick;
	private JavaPlugin plugin;
	/** The commands that plugin.yml declares **/
	private Map<String, Object> commands;

	/**
	 * Creates a server
	 * @param directory Where it runs; the plug-ins' data folders are under plugins/
	 * @param out Where what the players see and the plug-in says is printed
	 */
	public Server(File directory, PrintStream out) {
		this.directory = directory;
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		server.start();
		server.run(new BufferedReader(new InputStreamReader(System.in)));
	}

	public File getDirectory() {
		return directory;
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}

	public List<World> getWorlds() {
		return List.of(world);
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Prints a line without its colour codes **/
	public void print(String line) {
		out.println(line.replaceAll("\u00A7.", ""));
	}

	/** Runs a task after a number of ticks **/
	public void schedule(Runnable runnable, long delay) {
		tasks.add(new Task(tick + delay, runnable));
	}

	/** Lets one tick of 50 ms pass and runs the tasks that are due **/
	public void tick() {
		try {
			// Bukkit's server ticks on its own; here time passes only per console line and wait.
			Thread.sleep(50);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		tick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.due() > tick) continue;
			tasks.remove(task);
			task.runnable().run();
		}
	}

	/** Creates the plug-in that plugin.yml names and enables it **/
	@SuppressWarnings("unchecked")
	public void start() throws ReflectiveOperationException {
		// Bukkit loads plug-ins from jars in plugins/; this loads the one plugin.yml on the class
		// path.
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, (String) description.get("name"));
		plugin.onEnable();
	}

	/** Disables the plug-in and drops its listeners **/
	public void stop() {
		plugin.onDisable();
		HandlerList.unregisterAll();
	}

	/** Runs console lines until stop or the end of input, then stops **/
	public void run(BufferedReader in) throws IOException {
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				if (!execute(line)) break;
			} catch (RuntimeException e) {
				e.printStackTrace(out);
			}
		}
		stop();
	}

	/**
	 * Runs one console line, then lets a tick pass
	 * @return false for stop
	 */
	public boolean execute(String line) {
		String[] words = line.trim().split("\\s+");
		Player player = words.length > 1 ? players.get(words[1]) : null;
		switch (words[0]) {
			case "stop" -> {
				return false;
			}
			case "join" -> players.put(words[1], new Player(this, words[1], location(words)));
			case "perm" -> player.addPermission(words[2]);
			case "sneak" -> player.setSneaking(words[2].equals("on"));
			case "give" -> player.getInventory().addItem(new ItemStack(Material.matchMaterial(words[2]), Integer.parseInt(words[3])));
			case "rightclick" -> pluginManager.callEvent(new PlayerInteractEntityEvent(player, players.get(words[2])));
			case "click" -> player.click(Integer.parseInt(words[2]));
			case "close" -> player.closeInventory();
			case "move" -> player.move(location(words));
			case "inventory" -> print(words[1] + ":" + player.getInventory());
			case "wait" -> {
				for (int i = 0; i < Integer.parseInt(words[1]); i++) tick();
			}
			default -> {
				if (commands.containsKey(words[0])) plugin.onCommand(this::print, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
				else if (!line.isBlank()) print("Unknown line: " + line);
			}
		}
		tick();
		return true;
	}

	/** The place that words 2 to 4 give **/
	private static Location location(String[] words) {
		return new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
	}

}
