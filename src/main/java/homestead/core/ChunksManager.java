/*
 * Maps a chunk key, built from the world name and chunk coordinates, to the id of the region that
 * claims it; the Region itself is looked up in RegionsManager.
 */
package homestead.core;

import homestead.core.structures.Region;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Chunk;

/**
 * Which region claims each chunk, by the chunk's world and coordinates.
 */
public class ChunksManager {

	private static final Map<String, UUID> claims = new HashMap<>();

	public static void claimChunk(UUID regionId, Chunk chunk) {
		claims.put(key(chunk), regionId);
	}

	public static boolean isChunkClaimed(Chunk chunk) {
		return claims.containsKey(key(chunk));
	}

	public static Region getChunksRegion(Chunk chunk) {
		UUID regionId = claims.get(key(chunk));
		return regionId == null ? null : RegionsManager.getRegion(regionId);
	}

	private static String key(Chunk chunk) {
		// For example, chunk 3, -2 of the world "world" gives "world,3,-2".
		return chunk.getWorld().getName() + "," + chunk.getX() + "," + chunk.getZ();
	}
}
