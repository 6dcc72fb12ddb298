package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

/** Stand-in for the server API's static entry point: the players, worlds, plug-ins and services of the stand-in server. */
public final class Bukkit {

	private static PluginManager pluginManager;
	private static ServicesManager servicesManager;
	private static final Map<String, World> worlds = new HashMap<>();
	private static final Map<UUID, Player> players = new HashMap<>();

	/** Stand-in only: empties the server before a start. */
	public static void reset() {
		pluginManager = new PluginManager();
		servicesManager = new ServicesManager();
		worlds.clear();
		players.clear();
	}

	/** Stand-in only: a player joins. */
	public static void addPlayer(Player player) {
		players.put(player.getUniqueId(), player);
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static ServicesManager getServicesManager() {
		return servicesManager;
	}

	public static World getWorld(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	public static Player getPlayer(String name) {
		return players.values().stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	public static OfflinePlayer getOfflinePlayer(UUID id) {
		OfflinePlayer player = players.get(id);
		return player != null ? player : new OfflinePlayer(id, null);
	}

	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(title, size);
	}
}
