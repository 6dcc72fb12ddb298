/*
 * Builds menu titles and items from the language file's "menu-titles" and "items" sections,
 * filling placeholders before translating '&' colour codes; the button, empty-slot and flag-info
 * methods pass fixed item keys to getItem.
 */
package homestead.utils.items;

import homestead.Plugin;
import homestead.utils.formatters.Formatters;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Menu titles ("menu-titles") and items ("items": material, name and lore) from the language file.
 */
public class GUIUtils {

	/** An operator's view of a region that isn't its own shows that in its title. */
	public static String getTitle(String menu, boolean isOperator) {
		String title = (String) Plugin.language.get("menu-titles." + menu);
		if (isOperator) {
			// The operator text receives the plain title at {title}; colouring runs once
			// afterwards, so codes in both texts are translated.
			title = ((String) Plugin.language.get("menu-titles.operator")).replace("{title}", title);
		}
		return color(title);
	}

	public static ItemStack getItem(String name) {
		return getItem(name, new HashMap<>());
	}

	@SuppressWarnings("unchecked")
	public static ItemStack getItem(String name, Map<String, String> replacements) {
		// Material.getMaterial needs the exact enum name, e.g. PAPER, and gives null when nothing
		// matches.
		ItemStack item = new ItemStack(Material.getMaterial((String) Plugin.language.get("items." + name + ".material")));
		ItemMeta meta = item.getItemMeta();
		// Placeholders are filled before colouring, so a value such as getFlagValue's "&aTrue"
		// turns green too.
		meta.setDisplayName(color(Formatters.replace((String) Plugin.language.get("items." + name + ".name"), replacements)));
		meta.setLore(((List<String>) Plugin.language.get("items." + name + ".lore")).stream()
				.map(line -> color(Formatters.replace(line, replacements))).toList());
		item.setItemMeta(meta);
		return item;
	}

	public static ItemStack getFlagInfo(String flag, String value) {
		return getItem("flag-info", Map.of("{flag}", flag, "{value}", value));
	}

	public static ItemStack getNextPageButton() {
		return getItem("next-page");
	}

	public static ItemStack getPreviousPageButton() {
		return getItem("previous-page");
	}

	public static ItemStack getBackButton() {
		return getItem("back");
	}

	public static ItemStack getEmptySlot() {
		return getItem("empty-slot");
	}

	private static String color(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}
}
