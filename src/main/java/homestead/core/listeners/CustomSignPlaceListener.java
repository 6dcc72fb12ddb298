package homestead.core.listeners;

import homestead.Plugin;
import homestead.core.ChunksManager;
import homestead.core.structures.Region;
import homestead.utils.formatters.Formatters;
import homestead.utils.others.NumberUtils;
import homestead.utils.others.SignUtils;
import homestead.utils.others.TimeConverter;
import homestead.utils.player.PlayerUtils;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Checks and formats custom signs as their text is written; any rejected sign is broken and
 * dropped back to the player.
 */
public class CustomSignPlaceListener implements Listener {

	/**
	 * Handles the placement of the following signs:
	 * 
	 * - Lease Sign [Rent]
	 * - Transfer Ownership Sign [Sell]
	 * - Welcome Sign [Welcome]
	 * - Lease Status Sign [Rented] (INTERNAL USE)
	 * - Transfer Ownership Status Sign [Sold] (INTERNAL USE)
	 * 
	 * @param event 
	 */
	@EventHandler
	public void onSignPlace(SignChangeEvent event) {
		Player player = event.getPlayer();
		String[] lines = event.getLines();

		// Only sign materials are handled; other blocks that fire this event are ignored.
		if (!SignUtils.isValidSign(event.getBlock().getType())) {
			return;
		}

		boolean isEconomyEnabled = (boolean) Plugin.config.get("economy-config.enabled");
		boolean isRentEnabled = (boolean) Plugin.config.get("rent-config.enabled");

		// If the placed sign is an internal rent sign, stop...
		if (lines.length > 0 && ChatColor.stripColor(lines[0]).equalsIgnoreCase("[Rented]")) {
			// "[Rented]" and "[Sold]" are status labels set by the purchase listener, so a player
			// typing them is always rejected.
			breakBlock(player, event.getBlock());
			PlayerUtils.sendMessageFromConfig(player, "commands.rentSignMissingArguments");

		// If the placed sign is an internal sell sign, stop...
		} else if (lines.length > 0 && ChatColor.stripColor(lines[0]).equalsIgnoreCase("[Sold]")) {
			breakBlock(player, event.getBlock());
			PlayerUtils.sendMessageFromConfig(player, "commands.sellSignMissingArguments");

		// If the placed sign is a rent sign...
		} else if (lines.length > 0 && ChatColor.stripColor(lines[0]).equalsIgnoreCase("[Rent]")) {
			// Extract the required data from the sign lines
			String secondLine = lines.length > 1 ? ChatColor.stripColor(lines[1]) : null;
			String thirdLine = lines.length > 2 ? ChatColor.stripColor(lines[2]) : null;
			String fourthLine = lines.length > 3 ? ChatColor.stripColor(lines[3]) : null;

			// Rent signs need both economy and rent enabled; otherwise the sign is broken with the
			// feature-disabled message.
			if (isEconomyEnabled && isRentEnabled) {
				Region region = ChunksManager.getChunksRegion(event.getBlock().getChunk());

				// Only the owner of the region that holds the sign's chunk may place it, and a
				// sign outside any region is rejected.
				if (region == null || (region != null && !region.getOwnerId().equals(player.getUniqueId()))) {
					breakBlock(player, event.getBlock());
					PlayerUtils.sendMessageFromConfig(player, "commands.rentSignNotInsideRegion");
					return;
				}

				// Lines two to four must all be non-empty: region name, price and duration.
				if (secondLine == null || (secondLine != null && secondLine.length() == 0)
						|| thirdLine == null || (thirdLine != null && thirdLine.length() == 0)
						|| fourthLine == null || (fourthLine != null && fourthLine.length() == 0)) {
					breakBlock(player, event.getBlock());
					PlayerUtils.sendMessageFromConfig(player, "commands.rentSignMissingArguments");
					return;
				}

				// The name check ignores case; the line is rewritten below with the stored
				// spelling.
				if (!secondLine.equalsIgnoreCase(region.getName())) {
					breakBlock(player, event.getBlock());
					PlayerUtils.sendMessageFromConfig(player, "commands.rentSignRegionNameNotEqual");
					return;
				}

				if (!NumberUtils.isValidDouble(thirdLine)) {
					breakBlock(player, event.getBlock());
					PlayerUtils.sendMessageFromConfig(player, "commands.inputNotInteger");
					return;
				}

				double price = Double.parseDouble(thirdLine);
				// The price must be in [1, max-price], e.g. with max-price 1000 the values 0.5 and
				// 1000.01 fail and 1000 passes.
				if (price < 1 || price > (int) Plugin.config.get("economy-config.max-price")) {
					breakBlock(player, event.getBlock());
					PlayerUtils.sendMessageFromConfig(player, "commands.inputNotInteger");
					return;
				}

				long duration = TimeConverter.convertToMilliseconds(fourthLine);
				// -1 marks a duration that could not be parsed; 31556952000 ms is 365.2425 days,
				// so the lease must be shorter than that.
				if (duration == -1 || duration >= 31556952000L) {
					breakBlock(player, event.getBlock());
					PlayerUtils.sendMessageFromConfig(player, "commands.inputInvalidDate");
					return;
				}

				// Update the sign
				event.setLine(0, ChatColor.GREEN + "[Rent]");
				// The colours are only for display; the purchase listener strips them before
				// matching lines.
				event.setLine(1, ChatColor.GOLD + region.getName());
				event.setLine(2, ChatColor.GREEN + thirdLine);
				// The duration text is kept as typed because the purchase listener parses it again
				// when the sign is used.
				event.setLine(3, ChatColor.BLUE + fourthLine);

				PlayerUtils.sendMessageFromConfig(player, "commands.rentSignRegistered");
			} else {
				breakBlock(player, event.getBlock());
				PlayerUtils.sendMessageFromConfig(player, "general.featureDisabled");
			}
		} else if (lines.length > 0 && ChatColor.stripColor(lines[0]).equalsIgnoreCase("[Sell]")) {
			// Extract the required data from the sign lines
			String secondLine = lines.length > 1 ? ChatColor.stripColor(lines[1]) : null;
			String thirdLine = lines.length > 2 ? ChatColor.stripColor(lines[2]) : null;

			// Sell signs need only the economy, not the rent feature.
			if (!isEconomyEnabled) {
				breakBlock(player, event.getBlock());
				PlayerUtils.sendMessageFromConfig(player, "general.featureDisabled");
				return;
			}

			Region region = ChunksManager.getChunksRegion(event.getBlock().getChunk());

			if (region == null || (region != null && !region.getOwnerId().equals(player.getUniqueId()))) {
				breakBlock(player, event.getBlock());
				PlayerUtils.sendMessageFromConfig(player, "commands.sellSignNotInsideRegion");
				return;
			}

			if (secondLine == null || (secondLine != null && secondLine.length() == 0)
					|| thirdLine == null || (thirdLine != null && thirdLine.length() == 0)) {
				breakBlock(player, event.getBlock());
				PlayerUtils.sendMessageFromConfig(player, "commands.sellSignMissingArguments");
				return;
			}

			if (!secondLine.equalsIgnoreCase(region.getName())) {
				breakBlock(player, event.getBlock());
				PlayerUtils.sendMessageFromConfig(player, "commands.sellSignRegionNameNotEqual");
				return;
			}

			if (!NumberUtils.isValidDouble(thirdLine)) {
				breakBlock(player, event.getBlock());
				PlayerUtils.sendMessageFromConfig(player, "commands.inputNotInteger");
				return;
			}

			double price = Double.parseDouble(thirdLine);
			if (price < 1 || price > (int) Plugin.config.get("economy-config.max-price")) {
				breakBlock(player, event.getBlock());
				PlayerUtils.sendMessageFromConfig(player, "commands.inputNotInteger");
				return;
			}

			// Update the sign
			event.setLine(0, ChatColor.GREEN + "[Sell]");
			event.setLine(1, ChatColor.GOLD + region.getName());
			event.setLine(2, ChatColor.GREEN + thirdLine);
			// The fourth line shows the seller's name; a purchase reads only the name and price
			// lines.
			event.setLine(3, ChatColor.BLUE + player.getName());

			PlayerUtils.sendMessageFromConfig(player, "commands.sellSignRegistered");
		} else if (lines.length > 0 && ChatColor.stripColor(lines[0]).equalsIgnoreCase("[Welcome]")) {
			// Welcome signs are accepted only when the region visit method is "signs".
			boolean isFeatureEnabled = Plugin.config.getRegionVisitMethod().equals("signs");

			if (!isFeatureEnabled) {
				breakBlock(player, event.getBlock());
				PlayerUtils.sendMessageFromConfig(player, "general.featureDisabled");
				return;
			}

			// Extract the required data from the sign lines
			String secondLine = lines.length > 1 ? ChatColor.stripColor(lines[1]) : null;

			Region region = ChunksManager.getChunksRegion(event.getBlock().getChunk());

			if (region == null || (region != null && !region.getOwnerId().equals(player.getUniqueId()))) {
				breakBlock(player, event.getBlock());
				PlayerUtils.sendMessageFromConfig(player, "commands.welcomeSignNotInsideRegion");
				return;
			}

			if (secondLine == null || (secondLine != null && secondLine.length() == 0)) {
				breakBlock(player, event.getBlock());
				PlayerUtils.sendMessageFromConfig(player, "commands.welcomeSignMissingArguments");
				return;
			}

			if (!secondLine.equalsIgnoreCase(region.getName())) {
				breakBlock(player, event.getBlock());
				PlayerUtils.sendMessageFromConfig(player, "commands.welcomeSignRegionNameNotEqual");
				return;
			}

			// Check if the region already had a welcome sign registered
			if (region.getWelcomeSign() != null) {
				// A region keeps a single welcome sign, and the player is told where the existing
				// one is.
				breakBlock(player, event.getBlock());

				Map<String, String> replacements = new HashMap<>();
				replacements.put("{location}", Formatters.formatLocation(region.getWelcomeSign().getBukkitLocation()));
				PlayerUtils.sendMessageFromConfig(player, "commands.welcomeSignPlacedAlready", replacements);
				return;
			}

			// Update the sign
			event.setLine(0, ChatColor.GREEN + "[Welcome]");
			event.setLine(1, ChatColor.GOLD + region.getName());
			// Lines three and four are cleared whatever the player wrote there.
			event.setLine(2, "");
			event.setLine(3, "");

			// Save the welcome sign into the region
			region.setWelcomeSign(event.getBlock().getLocation());

			PlayerUtils.sendMessageFromConfig(player, "commands.welcomeSignRegistered");
		}
	}

	/**
	 * Breaks the block, drops the sign as an item and plays a sound to the player.
	 *
	 * @param player
	 *            The player that placed the sign
	 * @param block
	 *            The placed sign
	 */
	private void breakBlock(Player player, Block block) {
		// The sign drops as the item of its standing form (a wall sign has no item of its own) before
		// the block is cleared, so the player gets it back.
		block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(Material.getMaterial(block.getType().name().replace("_WALL_", "_"))));
		block.setType(Material.AIR);

		player.playSound(player, Sound.BLOCK_NOTE_BLOCK_BASS, 500, 1);
	}
}
