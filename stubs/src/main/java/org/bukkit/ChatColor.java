package org.bukkit;

/** Stand-in for the server API's ChatColor: colour codes, stripped or translated from '&'. */
public enum ChatColor {
	BLUE('9'), GREEN('a'), RED('c'), GOLD('6');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
	}

	/**
	 * Unlike Bukkit, this keeps the code letter's case and ignores 'x'.
	 */
	public static String translateAlternateColorCodes(char alternate, String text) {
		return text.replaceAll("(?i)" + java.util.regex.Pattern.quote(String.valueOf(alternate)) + "([0-9a-fk-or])", "\u00a7$1");
	}
}
