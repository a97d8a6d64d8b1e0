// Stand-in for the game server's API: a class with @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
