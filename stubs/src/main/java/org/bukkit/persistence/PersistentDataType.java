package org.bukkit.persistence;

/** Stand-in for the server API's PersistentDataType: the type a stored value has. */
public record PersistentDataType<T>(Class<T> type) {

	public static final PersistentDataType<String> STRING = new PersistentDataType<>(String.class);
	public static final PersistentDataType<Double> DOUBLE = new PersistentDataType<>(Double.class);
	public static final PersistentDataType<Long> LONG = new PersistentDataType<>(Long.class);
}
