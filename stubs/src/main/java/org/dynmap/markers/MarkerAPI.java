package org.dynmap.markers;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for Dynmap's MarkerAPI: creates and keeps marker sets. */
public class MarkerAPI {

	private final Map<String, MarkerSet> markerSets = new HashMap<>();

	/** Returns null when a set with that id exists already. */
	public MarkerSet createMarkerSet(String id, String label, Set<?> icons, boolean persistent) {
		return markerSets.containsKey(id) ? null : markerSets.computeIfAbsent(id, key -> new MarkerSet(id));
	}

}
