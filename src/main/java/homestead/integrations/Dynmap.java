package homestead.integrations;

import org.dynmap.markers.MarkerSet;

/**
 * The dynmap layer of claimed chunks, set by DynmapListener once dynmap's API is available.
 */
public class Dynmap {

	public static MarkerSet markerSet;
}
