package homestead.menus;

import homestead.core.gui.Menu;
import homestead.core.structures.Region;
import homestead.utils.items.GUIUtils;

import org.bukkit.entity.Player;

/**
 * Slot 11 lists the members, slot 13 the banned players and slot 15 the invites; slot 18 goes back
 * to the region menu. All of them react only to left clicks.
 */
public class RegionManagePlayersMenu {

	public RegionManagePlayersMenu(Player player, Region region, boolean isOperator) {
		Menu gui = new Menu(GUIUtils.getTitle("region-manage-players", isOperator), 27);

		gui.addItem(11, GUIUtils.getItem("region-members"), (clickedPlayer, event) -> {
			if(!event.isLeftClick()) return;
			new RegionMembersMenu(player, region, isOperator);
		});

		gui.addItem(13, GUIUtils.getItem("region-banned-players"), (clickedPlayer, event) -> {
			if(!event.isLeftClick()) return;
			new RegionBannedPlayersMenu(player, region, isOperator);
		});

		gui.addItem(15, GUIUtils.getItem("region-member-requests"), (clickedPlayer, event) -> {
			if(!event.isLeftClick()) return;
			new RegionGivenInvitesMenu(player, region, isOperator);
		});

		gui.addItem(18, GUIUtils.getBackButton(), (clickedPlayer, event) -> {
			if(!event.isLeftClick()) return;
			new RegionMenu(player, region, isOperator);
		});

		gui.open(player, GUIUtils.getEmptySlot());
	}

}
