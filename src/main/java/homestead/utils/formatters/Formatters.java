package homestead.utils.formatters;

import java.util.Map;

import org.bukkit.Location;

/**
 * Turns locations, money and flag values into text, and fills placeholders.
 */
public class Formatters {

	public static String formatLocation(Location location) {
		return location.getWorld().getName() + " " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ();
	}

	public static String getBalance(double amount) {
		return String.format("%.2f", amount);
	}

	public static String getFlagValue(boolean value) {
		return value ? "&aTrue" : "&cFalse";
	}

	/** Replaces each placeholder, e.g. "{region}", with its value. */
	public static String replace(String text, Map<String, String> replacements) {
		for (Map.Entry<String, String> replacement : replacements.entrySet()) {
			text = text.replace(replacement.getKey(), replacement.getValue());
		}
		return text;
	}
}
