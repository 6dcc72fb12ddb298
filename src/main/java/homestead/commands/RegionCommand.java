/*
 * Handles the region command for players, choosing a sub-command by the first argument. Each
 * sub-command works either on the region the player has selected in RegionEditSession or on one
 * found by name through RegionsManager. Creating a region claims the player's current chunk
 * through ChunksManager and selects the new region, so invite and rentbook then act on it. The
 * rent book carries the region id, price and duration in its persistent data.
 */
package homestead.commands;

import homestead.Plugin;
import homestead.core.ChunksManager;
import homestead.core.RegionsManager;
import homestead.core.cooldown.PlayerCommandCooldown;
import homestead.core.sessions.RegionEditSession;
import homestead.core.structures.Region;
import homestead.menus.RegionMenu;
import homestead.utils.items.GUIUtils;
import homestead.utils.others.NumberUtils;
import homestead.utils.others.TimeConverter;
import homestead.utils.player.PlayerUtils;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.NamespacedKey;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

/**
 * /region create NAME, menu [NAME], invite PLAYER, accept REGION and rentbook PRICE DURATION. Each
 * use is behind the command cooldown.
 */
public class RegionCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player player = (Player) sender;
		// A player still under cooldown gets no reply, and its cooldown is not restarted.
		if (PlayerCommandCooldown.hasCooldown(player)) {
			return true;
		}

		// With no arguments the sub-command is empty, which matches no branch and so shows the
		// usage.
		String subCommand = args.length > 0 ? args[0] : "";
		if (subCommand.equals("create") && args.length > 1) {
			create(player, args[1]);
		} else if (subCommand.equals("menu")) {
			// With a name, the region is found by name ignoring case; without one, the selected
			// region is used, which is null when none is selected.
			openMenu(player, args.length > 1 ? RegionsManager.findRegion(args[1]) : RegionEditSession.getRegion(player));
		} else if (subCommand.equals("invite") && args.length > 1) {
			invite(player, args[1]);
		} else if (subCommand.equals("accept") && args.length > 1) {
			accept(player, args[1]);
		} else if (subCommand.equals("rentbook") && args.length > 2) {
			giveRentBook(player, args[1], args[2]);
		} else {
			PlayerUtils.sendMessageFromConfig(player, "commands.regionUsage");
		}

		// Reached by every branch, including the usage message and refused requests, so each of
		// them restarts the cooldown.
		PlayerCommandCooldown.set(player);
		return true;
	}

	private void create(Player player, String name) {
		Chunk chunk = player.getLocation().getChunk();
		// The claim check comes first, so a player at its limit who stands in a claimed chunk is
		// told about the claim.
		if (ChunksManager.isChunkClaimed(chunk)) {
			PlayerUtils.sendMessageFromConfig(player, "commands.chunkClaimedAlready");
			return;
		}

		if (PlayerUtils.hasReachedLimit(player, "regions")) {
			PlayerUtils.sendMessageFromConfig(player, "general.playerLimitReached");
			return;
		}

		// The region must exist before the chunk can be claimed for its id; selecting it last lets
		// invite and rentbook act on it at once.
		Region region = RegionsManager.createRegion(name, player);
		ChunksManager.claimChunk(region.getId(), chunk);
		RegionEditSession.setRegion(player, region);
		PlayerUtils.sendMessageFromConfig(player, "commands.regionCreated", Map.of("{region}", name));
	}

	/** Only an operator may open a region that it doesn't own, and then it sees an operator's menu. */
	private void openMenu(Player player, Region region) {
		if (region == null) {
			PlayerUtils.sendMessageFromConfig(player, "commands.regionIdNotFound");
			return;
		}

		// An operator who owns the region counts as the owner and gets the owner's menu.
		boolean isOwner = region.getOwnerId().equals(player.getUniqueId());
		if (!isOwner && !PlayerUtils.isOperator(player)) {
			PlayerUtils.sendMessageFromConfig(player, "commands.regionNotOwned");
			return;
		}

		new RegionMenu(player, region, !isOwner);
	}

	private void invite(Player player, String playerName) {
		Region region = RegionEditSession.getRegion(player);
		Player target = Bukkit.getPlayer(playerName);
		if (region == null) {
			PlayerUtils.sendMessageFromConfig(player, "commands.regionIdNotFound");
		} else if (target == null) {
			PlayerUtils.sendMessageFromConfig(player, "commands.playerNotFound", Map.of("{playername}", playerName));
		} else if (region.isBanned(target) || region.hasMember(target) || region.isInvited(target)) {
			PlayerUtils.sendMessageFromConfig(player, "commands.playerInvitedAlready", Map.of("{player}", target.getName()));
		} else {
			region.addPlayerInvite(target);
			PlayerUtils.sendMessageFromConfig(player, "commands.playerInvited", Map.of("{player}", target.getName()));
			PlayerUtils.sendMessageFromConfig(target, "commands.inviteReceived", Map.of("{region}", region.getName()));
		}
	}

	private void accept(Player player, String regionName) {
		Region region = RegionsManager.findRegion(regionName);
		// The region is looked up by name ignoring case; a missing region and a missing invite
		// give the same message.
		if (region == null || !region.isInvited(player)) {
			PlayerUtils.sendMessageFromConfig(player, "commands.inviteNotFound", Map.of("{region}", regionName));
			return;
		}

		region.removePlayerInvite(player);
		region.addMember(player);
		PlayerUtils.sendMessageFromConfig(player, "commands.inviteAccepted", Map.of("{region}", region.getName()));
	}

	/** Price and duration are checked as a [Rent] sign checks them. */
	private void giveRentBook(Player player, String priceText, String durationText) {
		Region region = RegionEditSession.getRegion(player);
		if (region == null) {
			PlayerUtils.sendMessageFromConfig(player, "commands.regionIdNotFound");
			return;
		}

		// The parse runs only after isValidDouble passes, and max-price must be a YAML integer for
		// the cast; with 100, prices from 1 to 100 pass, while 0.5 and 150 are refused.
		if (!NumberUtils.isValidDouble(priceText) || Double.parseDouble(priceText) < 1
				|| Double.parseDouble(priceText) > (int) Plugin.config.get("economy-config.max-price")) {
			PlayerUtils.sendMessageFromConfig(player, "commands.inputNotInteger");
			return;
		}

		long duration = TimeConverter.convertToMilliseconds(durationText);
		// A result of -1 and any duration of 31556952000 ms or more are refused.
		if (duration == -1 || duration >= 31556952000L) {
			PlayerUtils.sendMessageFromConfig(player, "commands.inputInvalidDate");
			return;
		}

		ItemStack book = GUIUtils.getItem("rent-book", Map.of("{region}", region.getName(), "{rent-price}", priceText, "{rent-duration}", durationText));
		ItemMeta meta = book.getItemMeta();
		PersistentDataContainer container = meta.getPersistentDataContainer();
		// Keys in the plug-in's namespace: the region id as text, the parsed price as a double and
		// the duration in milliseconds.
		container.set(new NamespacedKey(Plugin.getInstance(), "region_id"), PersistentDataType.STRING, region.getId().toString());
		container.set(new NamespacedKey(Plugin.getInstance(), "price"), PersistentDataType.DOUBLE, Double.parseDouble(priceText));
		container.set(new NamespacedKey(Plugin.getInstance(), "duration"), PersistentDataType.LONG, duration);
		book.setItemMeta(meta);

		player.getInventory().addItem(book);
		PlayerUtils.sendMessageFromConfig(player, "commands.rentBookReceived", Map.of("{region}", region.getName()));
	}
}
