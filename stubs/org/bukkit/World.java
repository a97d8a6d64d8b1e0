// Stand-in for the game server's API: the one world of the stand-in server.
package org.bukkit;

public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** No renderer is rebuilt, so effects show nothing **/
	public void playEffect(Location location, Effect effect, int data, int radius) {
	}

}
