package org.dynmap;

/** Stand-in for Dynmap's API listener: register() hands the listener the API once the map plug-in has enabled it. */
public abstract class DynmapCommonAPIListener {

	/** Stand-in only: set by the stand-in map plug-in as it is enabled. */
	public static DynmapCommonAPI api;

	public abstract void apiEnabled(DynmapCommonAPI api);

	public static void register(DynmapCommonAPIListener listener) {
		if (api != null) {
			listener.apiEnabled(api);
		}
	}
}
