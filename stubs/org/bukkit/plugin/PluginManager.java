// Stand-in for the game server's API: files listeners under their events and hands events on.
package org.bukkit.plugin;

import java.lang.reflect.Method;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	/** Files each @EventHandler method under the handler list of the event it takes **/
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Unlike Bukkit, non-public handler methods are missed.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) HandlerList.of(method.getParameterTypes()[0]).register(listener, method);
		}
	}

	public void callEvent(Event event) {
		HandlerList.of(event.getClass()).call(event);
	}

}
