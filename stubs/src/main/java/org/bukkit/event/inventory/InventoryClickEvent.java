package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

/** Stand-in for the server API's InventoryClickEvent: a left or right click on a slot of an open inventory. */
public class InventoryClickEvent extends Event {

	private final Player player;
	private final Inventory inventory;
	private final int rawSlot;
	private final boolean rightClick;

	public InventoryClickEvent(Player player, Inventory inventory, int rawSlot, boolean rightClick) {
		this.player = player;
		this.inventory = inventory;
		this.rawSlot = rawSlot;
		this.rightClick = rightClick;
	}

	public Player getWhoClicked() {
		return player;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public boolean isLeftClick() {
		return !rightClick;
	}
}
