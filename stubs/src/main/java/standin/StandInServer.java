package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerSignOpenEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.dynmap.DynmapCommonAPI;
import org.dynmap.DynmapCommonAPIListener;
import org.yaml.snakeyaml.Yaml;

/**
 * The stand-in server, not a game server: it enables a stand-in economy ("Vault") and map ("dynmap") plug-in, loads
 * the plug-in that plugin.yml names, then plays player actions read one a line from standard input and prints what
 * the players are sent and shown.
 */
public class StandInServer {

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!line.isBlank()) {
				run(line);
			}
		}
		Bukkit.getPluginManager().disablePlugins();
	}

	/** Starts a new server with the stand-in plug-ins and the plug-in of plugin.yml. */
	@SuppressWarnings("unchecked")
	public static void start() throws Exception {
		Bukkit.reset();
		JavaPlugin vault = new JavaPlugin();
		vault.init("Vault", new File("target/server/plugins/Vault"), java.util.List.of());
		Bukkit.getServicesManager().register(Economy.class, new Economy(), vault);
		Bukkit.getPluginManager().enablePlugin(vault);
		JavaPlugin dynmap = new JavaPlugin();
		dynmap.init("dynmap", new File("target/server/plugins/dynmap"), java.util.List.of());
		DynmapCommonAPIListener.api = new DynmapCommonAPI();
		Bukkit.getPluginManager().enablePlugin(dynmap);

		Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		String name = (String) description.get("name");
		plugin.init(name, new File("target/server/plugins/" + name), ((Map<String, Object>) description.get("commands")).keySet());
		Bukkit.getPluginManager().enablePlugin(plugin);
	}

	/** Plays one action, then runs one tick. */
	public static void run(String line) {
		String[] words = line.trim().split("\\s+", 3);
		String rest = words.length > 2 ? words[2] : "";
		if (words[0].equals("join")) {
			Bukkit.addPlayer(new Player(words[1], rest.equals("op"), new Location(Bukkit.getWorld("world"), 0, 64, 0)));
		} else if (words[0].equals("money")) {
			Economy economy = Bukkit.getServicesManager().getRegistration(Economy.class).getProvider();
			Player player = Bukkit.getPlayer(words[1]);
			// Sets the balance rather than adding to it: with 30 held, "money bob 100" deposits
			// 70.
			economy.depositPlayer(player, Double.parseDouble(rest) - economy.getBalance(player));
		} else if (words[0].equals("wait")) {
			// Ticks one fewer than asked because run ticks once more after every line, so "wait
			// 20" advances 20 ticks; a real server ticks on its own clock instead.
			BukkitRunnable.tick(Integer.parseInt(words[1]) - 1);
		} else {
			act(Bukkit.getPlayer(words[0]), words[1], rest);
		}
		BukkitRunnable.tick(1);
	}

	private static void act(Player player, String action, String rest) {
		String[] args = rest.split(" ", 4);
		if (action.startsWith("/")) {
			Command command = Bukkit.getPluginManager().getPlugins().stream().map(p -> p.getCommand(action.substring(1)))
					.filter(Objects::nonNull).findFirst().orElseThrow();
			command.getExecutor().onCommand(player, command, command.getName(), rest.isEmpty() ? new String[0] : rest.split(" "));
		} else if (action.equals("goto")) {
			player.teleport(new Location(player.getWorld(), Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2])));
		} else if (action.equals("say")) {
			if (!call(new AsyncPlayerChatEvent(player, rest)).isCancelled()) {
				System.out.println("<" + player.getName() + "> " + rest);
			}
		} else if (action.equals("sign")) {
			Block block = blockAt(player, args);
			block.setType(Material.OAK_SIGN);
			// Pads the |-separated text to four lines, so "a|b" gives a, b and two empty lines; a
			// real sign gets its lines from the player's edit screen.
			String[] lines = Arrays.stream(Arrays.copyOf(args[3].split("\\|", 4), 4)).map(l -> l == null ? "" : l).toArray(String[]::new);
			SignChangeEvent event = call(new SignChangeEvent(block, player, lines));
			if (!event.isCancelled() && block.getType() == Material.OAK_SIGN) {
				block.setLines(event.getLines());
			}
		} else if (action.equals("open")) {
			boolean cancelled = call(new PlayerSignOpenEvent(player, new Sign(blockAt(player, args)))).isCancelled();
			System.out.println(player.getName() + (cancelled ? ": the sign's edit screen stays closed" : ": the sign's edit screen opens"));
		} else if (action.equals("click")) {
			call(new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(args[0]), rest.endsWith("right")));
		} else if (action.equals("use")) {
			call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, firstItem(player)));
		} else if (action.equals("give")) {
			ItemStack item = firstItem(player);
			player.getInventory().remove(item);
			Bukkit.getPlayer(rest).getInventory().addItem(item);
		}
	}

	private static ItemStack firstItem(Player player) {
		return Arrays.stream(player.getInventory().getContents()).filter(Objects::nonNull).findFirst().orElse(null);
	}

	private static Block blockAt(Player player, String[] args) {
		return player.getWorld().getBlockAt(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
	}

	private static <T extends Event> T call(T event) {
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}
}
