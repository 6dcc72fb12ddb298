package org.bukkit;

import java.util.UUID;

/** Stand-in for the server API's OfflinePlayer: a known player who may not be online. */
public class OfflinePlayer {

	private final UUID id;
	private final String name;

	public OfflinePlayer(UUID id, String name) {
		this.id = id;
		this.name = name;
	}

	public UUID getUniqueId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isOnline() {
		return false;
	}
}
