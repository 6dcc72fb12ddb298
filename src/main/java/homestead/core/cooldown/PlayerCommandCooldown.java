package homestead.core.cooldown;

import homestead.Plugin;
import homestead.utils.player.PlayerUtils;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Tracks command cooldowns per player UUID in memory, so entries are lost when the plugin reloads.
 */
public class PlayerCommandCooldown {

	// Store the last time a player used a command and their UUIDs in a map
	private static final HashMap<UUID, Long> cooldowns = new HashMap<>();

	/**
	 * Apply a cooldown for a player.
	 *
	 * @param player
	 *            The player that got a cooldown
	 */
	public static void set(Player player) {
		// When cooldowns are disabled nothing is recorded, so hasCooldown stays false for
		// everyone.
		if (!(boolean) Plugin.config.get("commands-cooldown-config.enabled")) {
			return;
		}

		// Skip operators
		if (PlayerUtils.isOperator(player)
				&& (boolean) Plugin.config.get("commands-cooldown-config.ignore-operators")) {
			return;
		}

		// Apply the cooldown
		long now = System.currentTimeMillis();
		cooldowns.put(player.getUniqueId(), now);

		// Reset the cooldown after a time
		new BukkitRunnable() {
			@Override
			public void run() {
				cooldowns.remove(player.getUniqueId());
			}
			// Convert to ticks
		}.runTaskLater(Plugin.getInstance(), (int) Plugin.config.get("commands-cooldown-config.cooldown") * 20L / 1000);
	}

	/**
	 * @param player The player to check the cooldown for
	 * @return True if the player has a cooldown
	 */
	public static boolean hasCooldown(Player player) {
		if (cooldowns.containsKey(player.getUniqueId())) {
			long now = System.currentTimeMillis();
			long usedAt = cooldowns.get(player.getUniqueId());

			// Example: with a 5000 ms cooldown used 1200 ms ago, (5000 - 1200) / 1000 gives "3.80"
			// seconds.
			double remainingTime = (usedAt
					+ (int) Plugin.config.get("commands-cooldown-config.cooldown") - now) / (double) 1000;

			HashMap<String, String> replacements = new HashMap<>();
			replacements.put("{remaining-time}",  String.format("%.2f", remainingTime));

			// Checking the cooldown also tells the player the remaining time.
			PlayerUtils.sendMessageFromConfig(player, "general.playerCooldown", replacements);
			return true;
		}

		return false;
	}
}
