package homestead.core;

import homestead.core.types.SubArea;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;

/**
 * Finds sub-areas; no route of the plug-in creates one yet, so the list stays empty.
 */
public class SubAreasManager {

	private static final List<SubArea> subAreas = new ArrayList<>();

	public static SubArea getSubArea(UUID id) {
		return subAreas.stream().filter(subArea -> subArea.getId().equals(id)).findFirst().orElse(null);
	}

	public static SubArea getSubAreaByLocation(Location location) {
		return subAreas.stream().filter(subArea -> subArea.contains(location)).findFirst().orElse(null);
	}
}
