/*
 * Builds one list item per region member and shows them in a 36-slot paged menu, each page holding
 * 27 items. The items are built in member order, so a click's index is also the index into the
 * member list.
 */
package homestead.menus;

import homestead.core.gui.MenuPagination;
import homestead.core.structures.Region;
import homestead.core.structures.SerializableMember;
import homestead.utils.items.GUIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Lists the region's members with their first flags. Left-clicking an entry opens that member's
 * flags.
 */
public class RegionMembersMenu {

	public RegionMembersMenu(Player player, Region region, boolean isOperator) {

		List<ItemStack> items = new ArrayList<>();
		// Click indexes refer to this list, captured when the menu opens.
		List<SerializableMember> members = region.getMembers();
		for (SerializableMember member : members) {
			Map<String, String> replacements = new HashMap<>();
			replacements.put("{member-name}", member.getBukkitOfflinePlayer().getName());
			replacements.put("{member-flags}", member.getEnabledFlags(true, true));
			items.add(GUIUtils.getItem("list-member", replacements));
		}

		MenuPagination gui = new MenuPagination(
				GUIUtils.getTitle("region-members", isOperator),
				36,
				GUIUtils.getNextPageButton(), GUIUtils.getPreviousPageButton(), items,
				(clickedPlayer, event) -> {
					// Any click on the back button, not only a left click, returns to the
					// manage-players menu.
					new RegionManagePlayersMenu(player, region, isOperator);
				},
				(clickedPlayer, context) -> {
					if (!context.getEvent().isLeftClick()) return;
					// For example, the fourth item on the second page has index 30, which picks
					// members.get(30).
					new MemberFlagsMenu(player, region, members.get(context.getIndex()).getBukkitOfflinePlayer(), isOperator);
				}
		);
		gui.open(player, GUIUtils.getEmptySlot());
	}

}
