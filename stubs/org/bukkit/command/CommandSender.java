// Stand-in for the game server's API: whoever a command's answer goes to.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

}
