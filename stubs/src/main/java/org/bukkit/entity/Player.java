package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/** Stand-in for the server API's Player: keeps and prints what it is sent and the inventory it is shown. */
public class Player extends OfflinePlayer implements CommandSender {

	private final boolean op;
	private Location location;
	private final Inventory inventory = new Inventory("Inventory", 36);
	private Inventory openInventory;
	private final List<String> messages = new ArrayList<>();

	public Player(String name, boolean op, Location location) {
		super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
		this.op = op;
		this.location = location;
	}

	@Override
	public boolean isOnline() {
		return true;
	}

	public boolean isOp() {
		return op;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void teleport(Location location) {
		this.location = location;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(ChatColor.stripColor(message));
		System.out.println(getName() + " is sent: " + ChatColor.stripColor(message));
	}

	/** Stand-in only: everything this player was sent, colour codes stripped. */
	public List<String> getMessages() {
		return messages;
	}

	/**
	 * Shows no title in this stub, unlike Bukkit: title and subtitle become one chat message and
	 * the fade times are ignored.
	 */
	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		sendMessage(title + " / " + subtitle);
	}

	/**
	 * Plays nothing here, unlike Bukkit, which plays the sound for this player.
	 */
	public void playSound(Object where, Sound sound, float volume, float pitch) {
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		System.out.println(getName() + " is shown " + inventory);
	}

	public void closeInventory() {
		openInventory = null;
	}

	/** Stand-in only: the inventory this player has open, or null. */
	public Inventory getOpenInventory() {
		return openInventory;
	}
}
