package homestead.console;

import homestead.Plugin;

/**
 * Writes the plug-in's messages to the server's log.
 */
public class Console {

	public static void info(String message) {
		Plugin.getInstance().getLogger().info(message);
	}

	public static void warning(String message) {
		Plugin.getInstance().getLogger().warning(message);
	}

	public static void error(String message) {
		Plugin.getInstance().getLogger().severe(message);
	}
}
