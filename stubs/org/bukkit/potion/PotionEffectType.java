// Stand-in for the game server's API: only the effects Guile gives.
package org.bukkit.potion;

public enum PotionEffectType {
	BLINDNESS, CONFUSION, SLOW
}
