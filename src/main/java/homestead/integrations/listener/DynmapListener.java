/*
 * When dynmap reports that its API is ready, creates a non-persistent marker set labelled "Claimed
 * Chunks" and stores it in the static Dynmap.markerSet for other code to draw on. If the marker
 * API or the set is unavailable, it logs an error and returns, leaving the field untouched.
 */
package homestead.integrations.listener;

import homestead.console.Console;
import homestead.integrations.Dynmap;

import org.dynmap.DynmapCommonAPI;
import org.dynmap.DynmapCommonAPIListener;
import org.dynmap.markers.MarkerAPI;
import org.dynmap.markers.MarkerSet;

public class DynmapListener extends DynmapCommonAPIListener {

    @Override
    public void apiEnabled(DynmapCommonAPI api) {

        Console.warning("Found plugin: dynmap");
        Console.warning("Setting markers...");

        MarkerAPI markerAPI = api.getMarkerAPI();
        if (markerAPI == null) {
            Console.error("Error loading dynmap marker API.");
            return;
        }
        // Passes null as the allowed-icon set and false for persistence, so dynmap does not save
        // this set between restarts.
        MarkerSet markerSet = markerAPI.createMarkerSet("claimedChunks", "Claimed Chunks", null, false);
        if (markerSet == null) {
            Console.error("Error creating marker set.");
            return;
        }

        markerSet.setLayerPriority(10);
        markerSet.setHideByDefault(false);

        Console.info("Done.");

        // Published only after both null checks and the layer settings, so readers never see a
        // half-configured set.
        Dynmap.markerSet = markerSet;

    }

}
