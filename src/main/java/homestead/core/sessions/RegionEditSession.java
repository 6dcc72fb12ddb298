package homestead.core.sessions;

import homestead.core.RegionsManager;
import homestead.core.structures.Region;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * The region that each player has selected for the region command.
 */
public class RegionEditSession {

	private static final Map<UUID, UUID> selectedRegions = new HashMap<>();

	public static Region getRegion(Player player) {
		UUID regionId = selectedRegions.get(player.getUniqueId());
		return regionId == null ? null : RegionsManager.getRegion(regionId);
	}

	public static void setRegion(Player player, Region region) {
		selectedRegions.put(player.getUniqueId(), region.getId());
	}

	/**
	 * Selects another region that the player owns, or none when it owns no other.
	 */
	public static void randomizeRegion(Player player) {
		UUID current = selectedRegions.remove(player.getUniqueId());
		RegionsManager.getRegionsOwnedByPlayer(player).stream().filter(region -> !region.getId().equals(current))
				.findAny().ifPresent(region -> setRegion(player, region));
	}
}
