package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.OfflinePlayer;

/** Stand-in for Vault's Economy, as the stand-in economy plug-in provides it: balances kept in memory. */
public class Economy {

	private final Map<UUID, Double> balances = new HashMap<>();

	public double getBalance(OfflinePlayer player) {
		return balances.getOrDefault(player.getUniqueId(), 0.0);
	}

	public void withdrawPlayer(OfflinePlayer player, double amount) {
		balances.put(player.getUniqueId(), getBalance(player) - amount);
	}

	public void depositPlayer(OfflinePlayer player, double amount) {
		balances.put(player.getUniqueId(), getBalance(player) + amount);
	}
}
