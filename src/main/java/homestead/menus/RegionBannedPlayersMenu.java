/*
 * Lists a region's banned players, unbans one on left-click, and offers a ban button that asks the
 * viewer to type a player name. Clicks on entries index into the list captured when the menu was
 * built, and each unban rebuilds the whole menu to refresh it. The ban flow closes the inventory
 * and hands control to PlayerInput with three callbacks. The first applies the ban, the second
 * validates the typed name, and the third runs on cancel. Both the success and cancel paths reopen
 * this menu through BukkitRunnable.runTask, which runs it on the server's main thread.
 */
package homestead.menus;

import homestead.Plugin;
import homestead.core.RegionsManager;
import homestead.core.gui.MenuPagination;
import homestead.core.input.PlayerInput;
import homestead.core.structures.Region;
import homestead.utils.formatters.Formatters;
import homestead.utils.items.GUIUtils;
import homestead.utils.player.PlayerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class RegionBannedPlayersMenu {

    public RegionBannedPlayersMenu(Player player, Region region, boolean isOperator) {

        List<ItemStack> items = new ArrayList<>();
        // Snapshot used for both the items and the click lookup, so entry positions match item
        // positions until the menu is rebuilt.
        List<OfflinePlayer> bannedPlayers = region.getBannedPlayers();
        for (int i = 0; i < bannedPlayers.size(); i++) {
            OfflinePlayer bannedPlayer = bannedPlayers.get(i);

            HashMap<String, String> replacements = new HashMap<>();
            replacements.put("{region}", region.getName());
            replacements.put("{bannedplayer-name}", bannedPlayer.getName());

            ItemStack bannedPlayersItem = GUIUtils.getItem("list-banned-player", replacements);
            items.add(bannedPlayersItem);
        }

        MenuPagination gui = new MenuPagination(
                GUIUtils.getTitle("region-banned-players", isOperator),
                36,
                GUIUtils.getNextPageButton(), GUIUtils.getPreviousPageButton(), items,
                (clickedPlayer, event) -> {
                    new RegionManagePlayersMenu(player, region, isOperator);
                },
                (clickedPlayer, context) -> {

                    OfflinePlayer bannedPlayer = bannedPlayers.get(context.getIndex());

                    // Re-checks the ban so a stale entry, already unbanned since the menu was
                    // built, does nothing.
                    if(!context.getEvent().isLeftClick() || !region.isBanned(bannedPlayer)) return;

                    region.unbanPlayer(bannedPlayer);

                    Map<String, String> replacements = new HashMap<>();
                    replacements.put("{player}", bannedPlayer.getName());
                    replacements.put("{region}", region.getName());
                    PlayerUtils.sendMessageFromConfig(player, "commands.memberUnbanned", replacements);

                    // Reopening builds a new menu from the updated ban list, so the unbanned
                    // player's entry disappears.
                    new RegionBannedPlayersMenu(player, region, isOperator);

                }
        );
        gui.addActionButton(1, GUIUtils.getItem("action-player-ban"),
                (clickedPlayer, event) -> {
                    if (!event.isLeftClick()) return;

                    // Closed so the viewer can type the name.
                    player.closeInventory();

                    new PlayerInput(Plugin.getPlugin(Plugin.class),
                            player,
                            (String) Plugin.language.get("player-inputs.ban-player.title"),
                            (String) Plugin.language.get("player-inputs.ban-player.subtitle"),
                            (p, message) -> {
                                // Looks the name up again among online players; unknown names get
                                // their error message from the validator below.
                                Player targetPlayer = Bukkit.getPlayer(message);

                                // The region owner cannot be banned; the viewer gets the
                                // configured message instead.
                                if (targetPlayer.getUniqueId().equals(region.getOwnerId())) {
                                    PlayerUtils.sendMessageFromConfig(player, "general.intentionalPluginDesign");
                                    return;
                                }

                                region.banPlayer(targetPlayer);

                                Map<String, String> replacements = new HashMap<>();
                                replacements.put("{player}", targetPlayer.getName());
                                replacements.put("{region}", region.getName());
                                PlayerUtils.sendMessageFromConfig(player, "commands.memberBanned", replacements);

                                // After banning, the player's membership and any pending invite
                                // are also dropped, so the ban leaves no remaining role in the
                                // region.
                                if (region.hasMember(targetPlayer)) RegionsManager.removeMember(region.getId(), targetPlayer);

                                if (region.isInvited(targetPlayer)) region.removePlayerInvite(targetPlayer);

                                // The menu is reopened through runTask so the inventory opens on
                                // the main server thread.
                                new BukkitRunnable() {
                                    @Override
                                    public void run() {
                                        new RegionBannedPlayersMenu(player, region, isOperator);
                                    }
                                }.runTask(Plugin.getPlugin(Plugin.class));
                            },
                            (String input) -> {
                                Player targetPlayer = Bukkit.getPlayer(input);
                                if (targetPlayer == null) {
                                    Map<String, String> replacements = new HashMap<>();
                                    replacements.put("{playername}", input);
                                    return Formatters.replace((String) Plugin.language.get("commands.playerNotFound"), replacements);
                                }

                                if (region.isBanned(targetPlayer)) {
                                    Map<String, String> replacements = new HashMap<>();
                                    replacements.put("{player}", targetPlayer.getName());
                                    replacements.put("{region}", region.getName());
                                    return Formatters.replace((String) Plugin.language.get("commands.memberAlreadyBanned"), replacements);
                                }

                                return null;
                            },
                            (cancelledPlayer) -> {
                                new BukkitRunnable() {
                                    @Override
                                    public void run() {
                                        new RegionBannedPlayersMenu(player, region, isOperator);
                                    }
                                }.runTask(Plugin.getPlugin(Plugin.class));
                            },
                            30);
                });
        gui.open(player, GUIUtils.getEmptySlot());
    }

}
