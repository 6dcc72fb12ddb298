package homestead.utils.player;

import homestead.Plugin;
import homestead.core.RegionsManager;
import homestead.core.SubAreasManager;
import homestead.core.flags.FlagsCalculator;
import homestead.core.flags.PlayerFlags;
import homestead.core.structures.Region;
import homestead.core.structures.SerializableMember;
import homestead.utils.formatters.Formatters;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * Messages, money (through Vault's economy), limits and region permissions of a player.
 */
public class PlayerUtils {

	public static boolean isOperator(Player player) {
		return player.isOp();
	}

	public static void sendMessageFromConfig(Player player, String path) {
		sendMessageFromConfig(player, path, new HashMap<>());
	}

	/**
	 * Sends the language file's text at the path, with the replacements made and '&' colour codes
	 * translated.
	 */
	public static void sendMessageFromConfig(Player player, String path, Map<String, String> replacements) {
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', Formatters.replace((String) Plugin.language.get(path), replacements)));
	}

	public static double getPlayerBalance(Player player) {
		return getEconomy().getBalance(player);
	}

	public static void removeMoneyFromPlayer(Player player, double amount) {
		getEconomy().withdrawPlayer(player, amount);
	}

	public static void addMoneyToPlayer(OfflinePlayer player, double amount) {
		getEconomy().depositPlayer(player, amount);
	}

	/**
	 * @param limit
	 *            The limit's key under "player-limits" in config.yml, e.g. "regions"
	 * @return True if the player owns as many regions as the limit allows
	 */
	public static boolean hasReachedLimit(Player player, String limit) {
		return RegionsManager.getRegionsOwnedByPlayer(player).size() >= (int) Plugin.config.get("player-limits." + limit);
	}

	/**
	 * A member has its own flags; any other player has the region's player flags.
	 */
	public static boolean hasPermission(UUID regionId, Player player, long flag) {
		Region region = RegionsManager.getRegion(regionId);
		SerializableMember member = region.getMember(player);
		return FlagsCalculator.isFlagSet(member != null ? member.getFlags() : region.getPlayerFlags(), flag);
	}

	public static boolean hasPermissionInSubArea(UUID subAreaId, Player player, long flag) {
		return FlagsCalculator.isFlagSet(SubAreasManager.getSubArea(subAreaId).getFlags(), flag);
	}

	public static void sendMissingPermission(Player player, long flag, Region region) {
		Map<String, String> replacements = new HashMap<>();
		replacements.put("{flag}", String.join(", ", PlayerFlags.getEnabled(flag)));
		replacements.put("{region}", region.getName());
		sendMessageFromConfig(player, "general.playerMissingPermission", replacements);
	}

	private static Economy getEconomy() {
		return Bukkit.getServicesManager().getRegistration(Economy.class).getProvider();
	}
}
