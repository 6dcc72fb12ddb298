/*
 * Stores a location's world by name and its x, y and z only, so yaw and pitch are dropped; the
 * world is found again by name when the location is read.
 */
package homestead.core.structures;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * A location kept as its world's name and coordinates.
 */
public class SerializableLocation {

	private final String worldName;
	private final double x;
	private final double y;
	private final double z;

	public SerializableLocation(Location location) {
		this.worldName = location.getWorld().getName();
		this.x = location.getX();
		this.y = location.getY();
		this.z = location.getZ();
	}

	public Location getBukkitLocation() {
		return new Location(Bukkit.getWorld(worldName), x, y, z);
	}
}
