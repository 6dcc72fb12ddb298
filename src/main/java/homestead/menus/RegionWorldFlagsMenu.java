/*
 * Opens the shared flag menu with its world switch on, so it lists and stores the region's world
 * flags.
 */
package homestead.menus;

import homestead.core.structures.Region;

import org.bukkit.entity.Player;

/**
 * Toggles the region's world flags.
 */
public class RegionWorldFlagsMenu extends RegionPlayerFlagsMenu {

	public RegionWorldFlagsMenu(Player player, Region region, boolean isOperator) {
		super(player, region, isOperator, true);
	}

}
