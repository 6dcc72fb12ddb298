/*
 * A box between two corner locations in the first corner's world, tied to a region id and carrying
 * a flags value.
 */
package homestead.core.types;

import java.util.UUID;

import org.bukkit.Location;

/**
 * A part of a region, between two corners, with flags of its own.
 */
public class SubArea {

	private final UUID id = UUID.randomUUID();
	private final UUID regionId;
	private final Location firstCorner;
	private final Location secondCorner;
	private final long flags;

	public SubArea(UUID regionId, Location firstCorner, Location secondCorner, long flags) {
		this.regionId = regionId;
		this.firstCorner = firstCorner;
		this.secondCorner = secondCorner;
		this.flags = flags;
	}

	public UUID getId() {
		return id;
	}

	public long getFlags() {
		return flags;
	}

	public boolean contains(Location location) {
		// Only the first corner's world is compared with the location's world.
		return location.getWorld().getName().equals(firstCorner.getWorld().getName())
				&& between(location.getX(), firstCorner.getX(), secondCorner.getX())
				&& between(location.getY(), firstCorner.getY(), secondCorner.getY())
				&& between(location.getZ(), firstCorner.getZ(), secondCorner.getZ());
	}

	private static boolean between(double value, double first, double second) {
		// Bounds are inclusive and the corners may be in any order: corners at x 10 and 0 give the
		// range 0 to 10, and x 10 counts as inside.
		return value >= Math.min(first, second) && value <= Math.max(first, second);
	}
}
