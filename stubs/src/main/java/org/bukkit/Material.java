package org.bukkit;

/** Stand-in for the server API's Material: the block and item types that the plug-in and its texts name. */
public enum Material {
	AIR, OAK_SIGN, OAK_WALL_SIGN, BOOK, PAPER, ARROW, BARRIER, NAME_TAG, GRASS_BLOCK, PLAYER_HEAD, GRAY_STAINED_GLASS_PANE;

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException | NullPointerException e) {
			return null;
		}
	}
}
