package org.dynmap;

import org.dynmap.markers.MarkerAPI;

/** Stand-in for Dynmap's API, as the stand-in map plug-in provides it: its marker API. */
public class DynmapCommonAPI {

	private final MarkerAPI markerAPI = new MarkerAPI();

	public MarkerAPI getMarkerAPI() {
		return markerAPI;
	}
}
