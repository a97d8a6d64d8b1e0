// Stand-in for the game server's API: a few materials with their legacy ids.
package org.bukkit;

public enum Material {

	DIAMOND(264), GOLD_INGOT(266), BREAD(297);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/** The material of that name, case ignored, or null when there is none **/
	public static Material matchMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equalsIgnoreCase(name)) return material;
		}
		return null;
	}

}
