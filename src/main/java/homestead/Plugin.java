package homestead;

import homestead.commands.RegionCommand;
import homestead.config.ConfigFile;
import homestead.console.Console;
import homestead.core.gui.MenuListener;
import homestead.core.input.PlayerInput;
import homestead.core.listeners.CustomSignPlaceListener;
import homestead.core.listeners.CustomSignPurchaseListener;
import homestead.core.listeners.RentPurchaseListener;
import homestead.integrations.listener.DynmapListener;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.dynmap.DynmapCommonAPIListener;

/**
 * The plug-in's start: reads config.yml and the language file, registers the listeners and the
 * region command, and hooks into dynmap when it is enabled.
 */
public class Plugin extends JavaPlugin {

	public static ConfigFile config;
	public static ConfigFile language;
	private static Plugin instance;

	@Override
	public void onEnable() {
		instance = this;

		// Both files are copied to the data folder on the first start only, so edits there stay.
		saveResource("config.yml", false);
		saveResource("en-US.yml", false);
		config = new ConfigFile(new File(getDataFolder(), "config.yml"));
		language = new ConfigFile(new File(getDataFolder(), "en-US.yml"));

		PluginManager pluginManager = Bukkit.getPluginManager();
		pluginManager.registerEvents(new CustomSignPlaceListener(), this);
		pluginManager.registerEvents(new CustomSignPurchaseListener(), this);
		pluginManager.registerEvents(new RentPurchaseListener(), this);
		pluginManager.registerEvents(new MenuListener(), this);
		pluginManager.registerEvents(new PlayerInput.ChatListener(), this);

		getCommand("region").setExecutor(new RegionCommand());

		if (pluginManager.isPluginEnabled("dynmap")) {
			DynmapCommonAPIListener.register(new DynmapListener());
		}

		Console.info("Homestead is enabled.");
	}

	public static Plugin getInstance() {
		return instance;
	}
}
