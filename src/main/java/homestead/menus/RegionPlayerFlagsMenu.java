/*
 * Shows every flag of one kind as a paged 45-slot menu and flips a flag's bit in the region when
 * its item is left-clicked. The worldFlags switch chooses the world or the player side in the flag
 * list, in getFlags and in valueOf alike, so names, bits and the stored long always come from the
 * same side. A toggle reads the stored value again, writes the flipped value, messages the viewer,
 * redraws only that item, and then blocks this viewer's clicks in this menu for 20 ticks.
 */
package homestead.menus;

import homestead.Plugin;
import homestead.core.flags.FlagsCalculator;
import homestead.core.flags.PlayerFlags;
import homestead.core.flags.WorldFlags;
import homestead.core.gui.MenuPagination;
import homestead.core.structures.Region;
import homestead.utils.formatters.Formatters;
import homestead.utils.items.GUIUtils;
import homestead.utils.player.PlayerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Toggles the region's player flags, what players who are not members may do, as MemberFlagsMenu
 * does for a member. RegionWorldFlagsMenu uses it for the world flags.
 */
public class RegionPlayerFlagsMenu {

	/** Viewers who clicked within the last second. */
	final HashSet<UUID> cooldowns = new HashSet<>();

	public RegionPlayerFlagsMenu(Player player, Region region, boolean isOperator) {
		this(player, region, isOperator, false);
	}

	RegionPlayerFlagsMenu(Player player, Region region, boolean isOperator, boolean worldFlags) {
		// Items follow the order of this list, so a clicked index maps straight back to its flag
		// name.
		List<String> flagStrings = worldFlags ? WorldFlags.getFlags(true) : PlayerFlags.getFlags(true);
		List<ItemStack> items = new ArrayList<>();
		for (String flagString : flagStrings) {
			boolean isSet = FlagsCalculator.isFlagSet(getFlags(region, worldFlags), valueOf(flagString, worldFlags));
			items.add(GUIUtils.getFlagInfo(flagString, Formatters.getFlagValue(isSet)));
		}

		MenuPagination gui = new MenuPagination(
				GUIUtils.getTitle(worldFlags ? "region-world-flags" : "region-player-flags", isOperator),
				45,
				GUIUtils.getNextPageButton(), GUIUtils.getPreviousPageButton(), items,
				(clickedPlayer, event) -> {
					new RegionFlagsMenu(player, region, isOperator);
				},
				(clickedPlayer, context) -> {
					// Keyed on the viewer who opened the menu and checked first, so a click during
					// the cooldown gets no reply at all.
					if (cooldowns.contains(player.getUniqueId())) return;

					String flagString = flagStrings.get(context.getIndex());
					List<String> disabledFlags = (List<String>) Plugin.config.get("disabled-flags");
					// This check comes before the click-type check, so even a right click on a
					// disabled flag sends the notice.
					if (disabledFlags.contains(flagString)) {
						PlayerUtils.sendMessageFromConfig(player, "general.featureDisabled");
						return;
					}

					// Other clicks change nothing and start no cooldown.
					if (!context.getEvent().isLeftClick()) return;

					long flag = valueOf(flagString, worldFlags);
					long flags = getFlags(region, worldFlags);
					boolean isSet = FlagsCalculator.isFlagSet(flags, flag);
					// A set flag is removed and an unset one is added; the value is read fresh
					// here, not taken from when the menu opened.
					long newFlags = isSet ? FlagsCalculator.removeFlag(flags, flag) : FlagsCalculator.calculate(flags, flag);
					if (worldFlags) region.setWorldFlags(newFlags);
					else region.setPlayerFlags(newFlags);

					cooldowns.add(player.getUniqueId());
					player.playSound(player.getLocation(), Sound.BLOCK_LEVER_CLICK, 500.0f, 1.0f);

					Map<String, String> replacements = new HashMap<>();
					replacements.put("{flag}", flagString);
					replacements.put("{value}", Formatters.getFlagValue(!isSet));
					replacements.put("{region}", region.getName());
					PlayerUtils.sendMessageFromConfig(player, "commands.flagRegionUpdateSuccess", replacements);

					// The same index names the flag and the item to redraw; isSet still holds the
					// old value, hence the negation.
					context.getInstance().replaceSlot(context.getIndex(), GUIUtils.getFlagInfo(flagString, Formatters.getFlagValue(!isSet)));
					// At the normal tick rate, 20 ticks is one second; only then can this viewer
					// toggle again.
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

	private static long getFlags(Region region, boolean worldFlags) {
		return worldFlags ? region.getWorldFlags() : region.getPlayerFlags();
	}

	private static long valueOf(String flagString, boolean worldFlags) {
		return worldFlags ? WorldFlags.valueOf(flagString, true) : PlayerFlags.valueOf(flagString, true);
	}
}
