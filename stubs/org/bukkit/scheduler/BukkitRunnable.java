// Stand-in for the game server's API: a task that the server runs on a later tick.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	/** Runs on the next tick **/
	public void runTask(JavaPlugin plugin) {
		// No already-scheduled check here; Bukkit throws IllegalStateException.
		plugin.getServer().schedule(this, 1);
	}

	public void runTaskLater(JavaPlugin plugin, long delay) {
		plugin.getServer().schedule(this, delay);
	}

}
