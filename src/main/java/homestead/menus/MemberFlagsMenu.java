/*
 * Opens a paginated menu of every player flag, each showing whether it is set for one region
 * member, and toggles a flag when its item is left-clicked. A click is checked, in order, against
 * the viewer's cooldown, the config's disabled-flags list and the click type. It then flips the
 * bit through RegionsManager, messages the viewer, redraws only that slot and holds a short
 * per-viewer cooldown. The back action rebuilds RegionMembersMenu.
 */
package homestead.menus;

import homestead.Plugin;
import homestead.core.RegionsManager;
import homestead.core.flags.FlagsCalculator;
import homestead.core.flags.PlayerFlags;
import homestead.core.gui.MenuPagination;
import homestead.core.structures.Region;
import homestead.core.structures.SerializableMember;
import homestead.utils.formatters.Formatters;
import homestead.utils.items.GUIUtils;
import homestead.utils.player.PlayerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class MemberFlagsMenu {

    /**
     * UUIDs of viewers whose last toggle is still cooling down. Entries are added after a toggle
     * and removed by a delayed task, and the set belongs to this one menu instance.
     */
    final HashSet<UUID> cooldowns = new HashSet<>();

    public MemberFlagsMenu(Player player, Region region, OfflinePlayer targetPlayer, boolean isOperator) {
        List<ItemStack> items = new ArrayList<>();

        SerializableMember member = region.getMember(targetPlayer);

        // Item order follows PlayerFlags.getFlags(true); the click handler maps context.getIndex()
        // back through the same call, so both must return the same order.
        for (String flagString : PlayerFlags.getFlags(true)) {
            // Initial states come from the member as loaded when the menu opens; later clicks read
            // fresh values from RegionsManager instead.
            String value = Formatters.getFlagValue(FlagsCalculator.isFlagSet(member.getFlags(), PlayerFlags.valueOf(flagString, true)));
            items.add(GUIUtils.getFlagInfo(flagString, value));
        }

        MenuPagination gui = new MenuPagination(
                GUIUtils.getTitle("member-flags", isOperator).replace("{member-name}", Bukkit.getOfflinePlayer(member.getPlayerId()).getName()),
                45,
                GUIUtils.getNextPageButton(), GUIUtils.getPreviousPageButton(), items,
                (clickedPlayer, event) -> {
                    new RegionMembersMenu(player, region, isOperator);
                },
                (clickedPlayer, context) -> {

                    // Ignores clicks entirely while the viewer is on cooldown, before any config
                    // or flag lookup.
                    if (cooldowns.contains(player.getUniqueId())) return;

                    String flagString = PlayerFlags.getFlags(true).get(context.getIndex());

                    List<String> disabledFlags = (List<String>) Plugin.config.get("disabled-flags");
                    // Checked before the click type, so any click on a disabled flag sends the
                    // feature-disabled message.
                    if(disabledFlags.contains(flagString)) {
                        PlayerUtils.sendMessageFromConfig(player, "general.featureDisabled");
                        return;
                    }

                    long flag = PlayerFlags.valueOf(flagString, true);

                    if (!context.getEvent().isLeftClick()) return;

                    MenuPagination instance = context.getInstance();
                    
                    // Reads the current stored flags rather than the opening snapshot, so rapid
                    // successive toggles build on the latest value.
                    long flags = RegionsManager.getMemberFlags(region.getId(), targetPlayer);
                    
                    boolean isSet = FlagsCalculator.isFlagSet(flags, flag);
                    long newFlags;
                    // Flips the bit: a set flag is removed, and otherwise it is added with
                    // FlagsCalculator.calculate.
                    if (isSet) newFlags = FlagsCalculator.removeFlag(flags, flag);
                    else newFlags = FlagsCalculator.calculate(flags, flag);

                    RegionsManager.setMemberFlags(region.getId(), targetPlayer, newFlags);

                    cooldowns.add(player.getUniqueId());
                    player.playSound(player.getLocation(), Sound.BLOCK_LEVER_CLICK, 500.0f, 1.0f);

                    Map<String, String> replacements = new HashMap<>();
                    replacements.put("{flag}", flagString);
                    // !isSet is the state after the toggle, and it is used both in the message and
                    // in the redrawn item.
                    replacements.put("{value}", Formatters.getFlagValue(!isSet));
                    replacements.put("{player}", targetPlayer.getName());
                    replacements.put("{region}", region.getName());
                    PlayerUtils.sendMessageFromConfig(player, "commands.flagMemberUpdateSuccess", replacements);

                    // Replaces just the clicked item so the menu stays open on the same page
                    // without rebuilding.
                    instance.replaceSlot(context.getIndex(), GUIUtils.getFlagInfo(flagString, Formatters.getFlagValue(!isSet)));
                    // Lift the click cooldown after one second
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            cooldowns.remove(player.getUniqueId());
                        }
                    }.runTaskLater(Plugin.getPlugin(Plugin.class), 20);

                }
        );
        gui.open(player, GUIUtils.getEmptySlot());
    }

}
