// Stand-in for the game server's API: an effect for a number of ticks.
package org.bukkit.potion;

public class PotionEffect {

	private final PotionEffectType type;
	private final int duration;

	/** The amplifier changes nothing on the stand-in server **/
	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		// Null type accepted here; Bukkit's constructor throws.
		this.type = type;
		this.duration = duration;
	}

	public PotionEffectType getType() {
		return type;
	}

	public int getDuration() {
		return duration;
	}

}
