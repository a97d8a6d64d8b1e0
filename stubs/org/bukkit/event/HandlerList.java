// Stand-in for the game server's API: the handlers of one event class.
package org.bukkit.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class HandlerList {

	/** Every event class's list, so that a stopping server drops all listeners **/
	private static final List<HandlerList> all = new ArrayList<HandlerList>();

	private record Handler(Listener listener, Method method) {
	}

	private final List<Handler> handlers = new ArrayList<Handler>();

	public HandlerList() {
		all.add(this);
	}

	/** The list that an event class keeps under its static getHandlerList() **/
	public static HandlerList of(Class<?> type) {
		try {
			return (HandlerList) type.getMethod("getHandlerList").invoke(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(type + " has no handler list", e);
		}
	}

	public void register(Listener listener, Method method) {
		handlers.add(new Handler(listener, method));
	}

	public void unregister(Listener listener) {
		handlers.removeIf(handler -> handler.listener() == listener);
	}

	public static void unregisterAll() {
		for (HandlerList list : all) list.handlers.clear();
	}

	/** Hands the event to the handlers registered when it starts; one registered during it hears the next **/
	public void call(Event event) {
		for (Handler handler : new ArrayList<Handler>(handlers)) {
			try {
				handler.method().invoke(handler.listener(), event);
			} catch (ReflectiveOperationException e) {
				// Bukkit logs a failing handler and goes on; here it stops the event.
				throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e);
			}
		}
	}

}
