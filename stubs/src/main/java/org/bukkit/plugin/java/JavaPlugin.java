package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;

/** Stand-in for the server API's JavaPlugin: a plug-in's name, data folder, commands and logger. */
public class JavaPlugin {

	private String name;
	private File dataFolder;
	private final Map<String, Command> commands = new HashMap<>();

	/** Stand-in only: what the server gives a plug-in as it loads it. */
	public void init(String name, File dataFolder, Iterable<String> commandNames) {
		this.name = name;
		this.dataFolder = dataFolder;
		commandNames.forEach(command -> commands.put(command, new Command(command)));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public String getName() {
		return name;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	/** Copies a resource of the plug-in's jar into its data folder. */
	public void saveResource(String path, boolean replace) {
		File file = new File(dataFolder, path);
		if (file.exists() && !replace) {
			return;
		}
		file.getParentFile().mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
			Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		return Bukkit.getPluginManager().getPlugins().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
	}
}
