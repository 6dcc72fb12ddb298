package homestead.core.gui;

import homestead.utils.items.GUIUtils;

import java.util.List;
import java.util.function.BiConsumer;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * A menu that shows its items a page at a time over all rows but the last. The last row holds the
 * back button (place 0), the action buttons, and the previous (place 7) and next (place 8) page
 * buttons.
 */
public class MenuPagination extends Menu {

	private final List<ItemStack> items;
	private final BiConsumer<Player, ClickContext> onItemClick;
	private final int pageSize;
	private ItemStack emptySlot;
	private int page;

	public MenuPagination(String title, int size, ItemStack nextPage, ItemStack previousPage, List<ItemStack> items,
			BiConsumer<Player, InventoryClickEvent> onBack, BiConsumer<Player, ClickContext> onItemClick) {
		super(title, size);
		this.items = items;
		this.onItemClick = onItemClick;
		this.pageSize = size - 9;
		addItem(pageSize, GUIUtils.getBackButton(), onBack);
		addItem(pageSize + 7, previousPage, (player, event) -> showPage(page - 1));
		addItem(pageSize + 8, nextPage, (player, event) -> showPage(page + 1));
	}

	/** Adds a button at that place of the last row. */
	public void addActionButton(int place, ItemStack item, BiConsumer<Player, InventoryClickEvent> handler) {
		addItem(pageSize + place, item, handler);
	}

	/** Replaces the item at that index of all items, and redraws it when its page is shown. */
	public void replaceSlot(int index, ItemStack item) {
		items.set(index, item);
		if (index / pageSize == page) {
			inventory.setItem(index % pageSize, item);
		}
	}

	@Override
	public void open(Player player, ItemStack emptySlot) {
		this.emptySlot = emptySlot;
		showPage(0);
		super.open(player, emptySlot);
	}

	private void showPage(int newPage) {
		if (newPage < 0 || newPage > 0 && newPage * pageSize >= items.size()) return;
		page = newPage;
		for (int slot = 0; slot < pageSize; slot++) {
			int index = page * pageSize + slot;
			if (index < items.size()) {
				addItem(slot, items.get(index), (player, event) -> onItemClick.accept(player, new ClickContext(index, event, this)));
			} else {
				inventory.setItem(slot, emptySlot);
				handlers.remove(slot);
			}
		}
	}

	/** A click on an item: its index in all items, the click, and the menu. */
	public static class ClickContext {

		private final int index;
		private final InventoryClickEvent event;
		private final MenuPagination instance;

		ClickContext(int index, InventoryClickEvent event, MenuPagination instance) {
			this.index = index;
			this.event = event;
			this.instance = instance;
		}

		public int getIndex() {
			return index;
		}

		public InventoryClickEvent getEvent() {
			return event;
		}

		public MenuPagination getInstance() {
			return instance;
		}
	}
}
