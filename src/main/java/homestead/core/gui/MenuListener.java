package homestead.core.gui;

import java.util.function.BiConsumer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Hands clicks to the menu that the player has open.
 */
public class MenuListener implements Listener {

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		Menu menu = Menu.openMenus.get(player.getUniqueId());
		if (menu == null || event.getInventory() != menu.inventory) return;

		// Items never move in a menu.
		event.setCancelled(true);
		BiConsumer<Player, InventoryClickEvent> handler = menu.handlers.get(event.getRawSlot());
		if (handler != null) handler.accept(player, event);
	}
}
