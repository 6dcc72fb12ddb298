package org.dynmap.markers;

/** Stand-in for Dynmap's MarkerSet: a map layer. */
public class MarkerSet {

	private final String id;
	private int layerPriority;
	private boolean hideByDefault;

	public MarkerSet(String id) {
		this.id = id;
	}

	public String getMarkerSetID() {
		return id;
	}

	/**
	 * Only stored in this stub, unlike Dynmap, where it orders layers on the map.
	 */
	public void setLayerPriority(int layerPriority) {
		this.layerPriority = layerPriority;
	}

	public void setHideByDefault(boolean hideByDefault) {
		this.hideByDefault = hideByDefault;
	}
}
