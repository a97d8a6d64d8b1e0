// Stand-in for the game server's API: only what Guile calls.
package org.bukkit;

public enum Effect {
	SMOKE
}
