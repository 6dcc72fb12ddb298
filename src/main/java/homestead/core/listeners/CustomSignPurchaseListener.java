/*
 * Turns a player's attempt to open a sign into a rent, a purchase or a permission check, depending
 * on the colour-stripped first line of the sign's front side. Status and welcome signs are simply
 * blocked from editing. A rent sign charges the renter, stores a Rent on the region in the sign's
 * chunk and relabels the sign [Rented]. A sell sign pays the current owner and hands the region to
 * the buyer, then relabels it [Sold]. Any other sign in a claimed chunk can only be opened by the
 * region owner, an operator, or a player holding permission flag 2L for the sub-area or region.
 */
package homestead.core.listeners;

import homestead.Plugin;
import homestead.core.ChunksManager;
import homestead.core.SubAreasManager;
import homestead.core.sessions.RegionEditSession;
import homestead.core.structures.Region;
import homestead.core.types.Rent;
import homestead.core.types.SubArea;
import homestead.utils.formatters.Formatters;
import homestead.utils.others.DateUtils;
import homestead.utils.others.SignUtils;
import homestead.utils.others.TimeConverter;
import homestead.utils.player.PlayerUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.block.sign.Side;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerSignOpenEvent;

public class CustomSignPurchaseListener implements Listener {

	/**
	 * Handles player clicks on the following signs:
	 * 
	 * - Rent Sign
	 * - Sell Sign
	 * - Lease Status
	 * - Transfer Ownership Status
	 * - Welcome Sign
	 * - Any other sign inside a claimed region (permission check)
	 * 
	 * @param event
	 */
	@EventHandler
	public void onPlayerOpenSign(PlayerSignOpenEvent event) {
		Sign sign = event.getSign();
		Player player = event.getPlayer();
		String[] lines = sign.getSide(Side.FRONT).getLines();

		// Only the first line is matched against the tags, so each tag is found whatever colour
		// codes are on the sign.
		List<String> cleanLines = new ArrayList<>();
		for (String line : lines) {
			cleanLines.add(ChatColor.stripColor(line));
		}

		boolean isEconomyEnabled = (boolean) Plugin.config.get("economy-config.enabled");
		boolean isRentEnabled = (boolean) Plugin.config.get("rent-config.enabled");

		// Each tag branch also needs a valid sign block type; the last branch, the permission
		// check, does not.
		if (SignUtils.isValidSign(event.getSign().getType()) && cleanLines.size() > 0
				&& cleanLines.get(0).equalsIgnoreCase("[Welcome]")) {
			// Cancelling stops the edit screen from opening, so a registered sign's text cannot be
			// rewritten by clicking it.
			event.setCancelled(true);
		} else if (SignUtils.isValidSign(event.getSign().getType()) && cleanLines.size() > 0
				&& cleanLines.get(0).equalsIgnoreCase("[Rented]")) {
			event.setCancelled(true);
			PlayerUtils.sendMessageFromConfig(player, "commands.rentSignUsedBefore");
		} else if (SignUtils.isValidSign(event.getSign().getType()) && cleanLines.size() > 0
				&& cleanLines.get(0).equalsIgnoreCase("[Sold]")) {
			event.setCancelled(true);
			PlayerUtils.sendMessageFromConfig(player, "commands.sellSignUsedBefore");
		} else if (SignUtils.isValidSign(event.getSign().getType()) && cleanLines.size() > 0
				&& cleanLines.get(0).equalsIgnoreCase("[Rent]")) {
			event.setCancelled(true);

			if (!isEconomyEnabled || !isRentEnabled) {
				PlayerUtils.sendMessageFromConfig(player, "general.featureDisabled");
				return;
			}

			// Extract the required data from the sign lines
			String secondLine = lines.length > 1 ? ChatColor.stripColor(lines[1]) : null;
			String thirdLine = lines.length > 2 ? ChatColor.stripColor(lines[2]) : null;
			String fourthLine = lines.length > 3 ? ChatColor.stripColor(lines[3]) : null;

			Region region = ChunksManager.getChunksRegion(event.getSign().getChunk());

			if (region == null || (region != null && !region.getName().equalsIgnoreCase(secondLine))) {
				PlayerUtils.sendMessageFromConfig(player, "commands.regionIdNotFound");
				return;
			}

			// Owners cannot rent their own region; they get a message instead.
			if (player.getUniqueId().equals(region.getOwnerId())) {
				PlayerUtils.sendMessageFromConfig(player, "general.intentionalPluginDesign");
				return;
			}

			// The placement listener checked that this line was a number between 1 and the
			// configured max price before it coloured the sign.
			double price = Double.parseDouble(thirdLine);

			// An operator with rent-config.ignore-operators skips the balance test. For example,
			// with a balance of 50 and a price of 100 such an operator still passes, while anyone
			// else gets tooExpensive.
			if ((PlayerUtils.isOperator(player) && (boolean) Plugin.config.get("rent-config.ignore-operators"))
					|| PlayerUtils.getPlayerBalance(player) >= price) {
				if (region.getRent() != null && region.getRent().isRented()) {
					PlayerUtils.sendMessageFromConfig(player, "commands.regionLeased");
					return;
				}

				// Charge the player unless operators are ignored
				if (!PlayerUtils.isOperator(player)
						|| !(boolean) Plugin.config.get("rent-config.ignore-operators")) {
					region.depositBank(price);
					PlayerUtils.removeMoneyFromPlayer(player, price);
				}

				long duration = TimeConverter.convertToMilliseconds(fourthLine);
				// The rent ends a fixed duration from now. For example, a duration of 3,600,000 ms
				// ends the rent one hour after the click.
				long endTime = new Date().getTime() + duration;

				region.setRent(new Rent(player.getUniqueId(), price, endTime));

				// Update the sign
				sign.getSide(Side.FRONT).setLine(0, ChatColor.RED + "[Rented]");
				// The sign is a block state snapshot, so the changed line only shows in the world
				// after update.
				sign.update();

				Map<String, String> replacements = new HashMap<>();
				replacements.put("{region}", region.getName());
				replacements.put("{rent-price}", Formatters.getBalance(price));
				replacements.put("{rent-duration}", DateUtils.formatDate(endTime));

				PlayerUtils.sendMessageFromConfig(player, "commands.leaseSuccess", replacements);
			} else {
				PlayerUtils.sendMessageFromConfig(player, "commands.tooExpensive");
			}
		} else if (SignUtils.isValidSign(event.getSign().getType()) && cleanLines.size() > 0
				&& cleanLines.get(0).equalsIgnoreCase("[Sell]")) {
			event.setCancelled(true);

			if (!isEconomyEnabled) {
				PlayerUtils.sendMessageFromConfig(player, "general.featureDisabled");
				return;
			}

			// Extract the required data from the sign lines
			String secondLine = lines.length > 1 ? ChatColor.stripColor(lines[1]) : null;
			String thirdLine = lines.length > 2 ? ChatColor.stripColor(lines[2]) : null;

			Region region = ChunksManager.getChunksRegion(event.getSign().getChunk());

			if (region == null || (region != null && !region.getName().equalsIgnoreCase(secondLine))) {
				PlayerUtils.sendMessageFromConfig(player, "commands.regionIdNotFound");
				return;
			}

			if (player.getUniqueId().equals(region.getOwnerId())) {
				PlayerUtils.sendMessageFromConfig(player, "general.intentionalPluginDesign");
				return;
			}

			// The region limit is checked before any money moves, so a refused buyer keeps their
			// balance.
			if (PlayerUtils.hasReachedLimit(player, "regions")) {
				PlayerUtils.sendMessageFromConfig(player, "general.playerLimitReached");
				return;
			}

			double price = Double.parseDouble(thirdLine);

			if (PlayerUtils.getPlayerBalance(player) >= price) {
				PlayerUtils.removeMoneyFromPlayer(player, price);
				// The seller is paid before setOwner runs, because getOwner would return the buyer
				// afterwards.
				PlayerUtils.addMoneyToPlayer(region.getOwner(), price);

				if (region.getOwner().isOnline()) {
					// randomizeRegion runs for the seller while they are still the owner, and only
					// if they are online.
					RegionEditSession.randomizeRegion((Player) region.getOwner());
				}

				region.setOwner(player);

				// Update the sign
				sign.getSide(Side.FRONT).setLine(0, ChatColor.RED + "[Sold]");
				sign.update();

				Map<String, String> replacements = new HashMap<>();
				replacements.put("{player}", player.getName());
				replacements.put("{region}", region.getName());

				PlayerUtils.sendMessageFromConfig(player, "commands.transferOwnershipSuccess", replacements);
			} else {
				PlayerUtils.sendMessageFromConfig(player, "commands.tooExpensive");
			}
		} else if (player != null && ChunksManager.isChunkClaimed(event.getSign().getChunk())
				&& !PlayerUtils.isOperator(player)) {
			Region region = ChunksManager.getChunksRegion(event.getSign().getChunk());
			SubArea subArea = SubAreasManager.getSubAreaByLocation(event.getSign().getLocation());

			// Is inside a subarea
			if (subArea != null) {
				if (!player.getUniqueId().equals(region.getOwnerId())
						&& !PlayerUtils.hasPermissionInSubArea(subArea.getId(), player, 2L)) {
					event.setCancelled(true);
					PlayerUtils.sendMissingPermission(player, 2L, region);
				}
			} else {
				if (!player.getUniqueId().equals(region.getOwnerId())
						&& !PlayerUtils.hasPermission(region.getId(), player, 2L)) {
					event.setCancelled(true);
					PlayerUtils.sendMissingPermission(player, 2L, region);
				}
			}
		}
	}
}
