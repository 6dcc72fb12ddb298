package homestead.core.gui;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * An inventory menu. MenuListener cancels each click in it and hands it to the handler of the
 * clicked slot.
 */
public class Menu {

	/** The menu that each player has opened last, by the player's id. */
	static final Map<UUID, Menu> openMenus = new HashMap<>();

	final Inventory inventory;
	final Map<Integer, BiConsumer<Player, InventoryClickEvent>> handlers = new HashMap<>();

	public Menu(String title, int size) {
		inventory = Bukkit.createInventory(null, size, title);
	}

	public void addItem(int slot, ItemStack item, BiConsumer<Player, InventoryClickEvent> handler) {
		inventory.setItem(slot, item);
		handlers.put(slot, handler);
	}

	/** Fills the slots that hold no item with the empty-slot item and shows the menu. */
	public void open(Player player, ItemStack emptySlot) {
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) == null) {
				inventory.setItem(slot, emptySlot);
			}
		}
		player.openInventory(inventory);
		openMenus.put(player.getUniqueId(), this);
	}
}
