package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;

/** Stand-in for the server API's Inventory: a title and a row of slots that hold items. */
public class Inventory {

	private final String title;
	private final ItemStack[] items;

	public Inventory(String title, int size) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	public void addItem(ItemStack item) {
		items[Arrays.asList(items).indexOf(null)] = item;
	}

	public void remove(ItemStack item) {
		Arrays.setAll(items, i -> item.equals(items[i]) ? null : items[i]);
	}

	/** The title and each slot whose item shows a name. */
	@Override
	public String toString() {
		List<String> filled = new ArrayList<>();
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null && !items[i].toString().isBlank()) {
				filled.add(i + " " + items[i]);
			}
		}
		return "\"" + ChatColor.stripColor(title) + "\": " + String.join(", ", filled);
	}
}
