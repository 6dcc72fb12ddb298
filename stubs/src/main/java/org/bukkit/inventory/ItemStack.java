package org.bukkit.inventory;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Stand-in for the server API's ItemStack: a material and its meta. */
public class ItemStack {

	private final Material type;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public ItemMeta getItemMeta() {
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	/** The shown name and lore, colour codes stripped; the material when it has no name. */
	@Override
	public String toString() {
		String name = meta.getDisplayName() == null ? type.name() : meta.getDisplayName();
		return ChatColor.stripColor(meta.getLore().isEmpty() ? name : name + " " + meta.getLore());
	}
}
