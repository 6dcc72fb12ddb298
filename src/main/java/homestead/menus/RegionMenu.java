package homestead.menus;

import homestead.core.gui.Menu;
import homestead.core.structures.Region;
import homestead.utils.items.GUIUtils;

import org.bukkit.entity.Player;

/**
 * The region's menu: slot 11 opens its flags and slot 15 the management of its players, on left
 * clicks.
 */
public class RegionMenu {

	public RegionMenu(Player player, Region region, boolean isOperator) {
		Menu gui = new Menu(GUIUtils.getTitle("region", isOperator).replace("{region}", region.getName()), 27);

		gui.addItem(11, GUIUtils.getItem("region-flags"), (clickedPlayer, event) -> {
			if(!event.isLeftClick()) return;
			new RegionFlagsMenu(player, region, isOperator);
		});

		gui.addItem(15, GUIUtils.getItem("region-manage-players"), (clickedPlayer, event) -> {
			if(!event.isLeftClick()) return;
			new RegionManagePlayersMenu(player, region, isOperator);
		});

		gui.open(player, GUIUtils.getEmptySlot());
	}

}
