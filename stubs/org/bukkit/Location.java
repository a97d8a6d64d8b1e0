// Stand-in for the game server's API: a point in the one world.
package org.bukkit;

public class Location {

	private final double x, y, z;
	private float pitch;

	/**
	 * Keeps no world or yaw, unlike Bukkit's Location.
	 */
	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	public double distanceSquared(Location other) {
		return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
	}

	public double distance(Location other) {
		return Math.sqrt(distanceSquared(other));
	}

	@Override
	public Location clone() {
		Location copy = new Location(x, y, z);
		copy.pitch = pitch;
		return copy;
	}

	@Override
	public String toString() {
		return x + " " + y + " " + z + " pitch " + pitch;
	}

}
