/*
 * Lists the players a region has invited and revokes an invite when its entry is left-clicked.
 * Each item carries a 1-based position, and clicks map back through the list captured at build
 * time. After a revoke the viewer is messaged and the menu is rebuilt so the list reflects the
 * change. The back action opens RegionManagePlayersMenu.
 */
package homestead.menus;

import homestead.core.gui.MenuPagination;
import homestead.core.structures.Region;
import homestead.utils.items.GUIUtils;
import homestead.utils.player.PlayerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class RegionGivenInvitesMenu {

    public RegionGivenInvitesMenu(Player player, Region region, boolean isOperator) {

        List<ItemStack> items = new ArrayList<>();
        List<OfflinePlayer> requestedPlayers = region.getInvitedPlayers();
        for(int i = 0; i < requestedPlayers.size(); i++) {
            OfflinePlayer requestedPlayer = requestedPlayers.get(i);

            HashMap<String, String> replacements = new HashMap<>();
            replacements.put("{region}", region.getName());
            // Shown positions start at 1, so the entry at i = 0 displays as 1.
            replacements.put("{request-index}", String.valueOf(i + 1));
            replacements.put("{player}", requestedPlayer.getName());

            ItemStack memberRequestItem = GUIUtils.getItem("list-member-request", replacements);
            items.add(memberRequestItem);
        }

        MenuPagination gui = new MenuPagination(
                GUIUtils.getTitle("region-member-requests", isOperator),
                36,
                GUIUtils.getNextPageButton(), GUIUtils.getPreviousPageButton(), items,
                (clickedPlayer, event) -> {
                    new RegionManagePlayersMenu(player, region, isOperator);
                },
                (clickedPlayer, context) -> {

                    // Index matches item order because both come from the same requestedPlayers
                    // snapshot.
                    OfflinePlayer requestedPlayer = requestedPlayers.get(context.getIndex());

                    // Skips non-left clicks and players no longer invited, such as an invite
                    // already revoked elsewhere since the menu was built.
                    if(!context.getEvent().isLeftClick() || !region.isInvited(requestedPlayer)) return;

                    region.removePlayerInvite(requestedPlayer);

                    Map<String, String> replacements = new HashMap<>();
                    replacements.put("{player}", requestedPlayer.getName());
                    PlayerUtils.sendMessageFromConfig(player, "commands.memberRequestRevoked", replacements);

                    // Rebuilding reloads getInvitedPlayers, so the revoked entry is gone and the
                    // remaining positions are renumbered.
                    new RegionGivenInvitesMenu(player, region, isOperator);

                }
        );

        gui.open(player, GUIUtils.getEmptySlot());
    }

}
