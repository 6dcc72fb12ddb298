package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.persistence.PersistentDataContainer;

/** Stand-in for the server API's ItemMeta: an item's name, lore and stored values. */
public class ItemMeta {

	private String displayName;
	private List<String> lore = new ArrayList<>();
	private final PersistentDataContainer container = new PersistentDataContainer();

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Gives an empty list when unset; Bukkit gives null.
	 */
	public List<String> getLore() {
		return lore;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	public PersistentDataContainer getPersistentDataContainer() {
		return container;
	}
}
