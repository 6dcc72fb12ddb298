package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

/** Stand-in for the server API's PersistentDataContainer: typed values under keys. */
public class PersistentDataContainer {

	private final Map<NamespacedKey, Object> values = new HashMap<>();

	public <T> void set(NamespacedKey key, PersistentDataType<T> type, T value) {
		values.put(key, value);
	}

	public boolean has(NamespacedKey key, PersistentDataType<?> type) {
		return type.type().isInstance(values.get(key));
	}

	/**
	 * Mismatched type gives null here; Bukkit throws IllegalArgumentException.
	 */
	public <T> T get(NamespacedKey key, PersistentDataType<T> type) {
		return has(key, type) ? type.type().cast(values.get(key)) : null;
	}
}
