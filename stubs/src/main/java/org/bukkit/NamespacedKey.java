package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the server API's NamespacedKey: a plug-in's name and a key. */
public record NamespacedKey(String namespace, String key) {

	public NamespacedKey(JavaPlugin plugin, String key) {
		this(plugin.getName().toLowerCase(), key);
	}
}
