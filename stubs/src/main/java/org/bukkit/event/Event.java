package org.bukkit.event;

/** Stand-in for the server API's Event; every stand-in event can be cancelled. */
public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
