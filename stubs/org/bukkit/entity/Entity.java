// Stand-in for the game server's API: anything a player can right-click.
package org.bukkit.entity;

public interface Entity {
}
