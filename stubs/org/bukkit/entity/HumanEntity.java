// Stand-in for the game server's API: an entity with a name.
package org.bukkit.entity;

public interface HumanEntity extends Entity {

	String getName();

}
