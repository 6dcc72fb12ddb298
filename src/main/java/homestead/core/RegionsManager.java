/*
 * Holds each region under its random id. The member methods first look the region up by id and
 * then act on its member entry.
 */
package homestead.core;

import homestead.core.structures.Region;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * Keeps the regions in memory, by id; nothing is stored, so they are gone when the server stops.
 */
public class RegionsManager {

	private static final Map<UUID, Region> regions = new HashMap<>();

	public static Region createRegion(String name, Player owner) {
		Region region = new Region(name, owner);
		regions.put(region.getId(), region);
		return region;
	}

	public static Region getRegion(UUID id) {
		return regions.get(id);
	}

	public static Region findRegion(String name) {
		// Names are matched ignoring case, and createRegion allows duplicate names, so with two
		// alike the first in the map's iteration order is returned; null when none matches.
		return regions.values().stream().filter(region -> region.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	public static List<Region> getRegionsOwnedByPlayer(OfflinePlayer player) {
		return regions.values().stream().filter(region -> region.getOwnerId().equals(player.getUniqueId())).toList();
	}

	public static long getMemberFlags(UUID regionId, OfflinePlayer player) {
		// The region must exist and the player must be a member, since both look-ups are used
		// without a null check.
		return getRegion(regionId).getMember(player).getFlags();
	}

	public static void setMemberFlags(UUID regionId, OfflinePlayer player, long flags) {
		getRegion(regionId).getMember(player).setFlags(flags);
	}

	public static void removeMember(UUID regionId, OfflinePlayer player) {
		getRegion(regionId).removeMember(player);
	}
}
