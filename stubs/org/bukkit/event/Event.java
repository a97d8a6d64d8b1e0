// Stand-in for the game server's API: an event that the plug-in manager hands to listeners.
package org.bukkit.event;

public abstract class Event {

	public enum Result {
		/**
		 * Bukkit adds ALLOW.
		 */
		DEFAULT, DENY
	}

}
