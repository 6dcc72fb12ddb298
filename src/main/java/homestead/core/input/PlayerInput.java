package homestead.core.input;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Asks a player, through a title, for one chat line, which is not broadcast. "cancel" or the
 * timeout runs the cancel handler; a line the validator answers with an error text is refused with
 * that text and the input waits again; any other line goes to the input handler.
 */
public class PlayerInput {

	/** The input that each player is asked for, by the player's id. */
	private static final Map<UUID, PlayerInput> inputs = new HashMap<>();

	private final BiConsumer<Player, String> onInput;
	private final Function<String, String> validator;
	private final Consumer<Player> onCancel;

	public PlayerInput(JavaPlugin plugin, Player player, String title, String subtitle, BiConsumer<Player, String> onInput,
			Function<String, String> validator, Consumer<Player> onCancel, int timeout) {
		this.onInput = onInput;
		this.validator = validator;
		this.onCancel = onCancel;
		inputs.put(player.getUniqueId(), this);
		player.sendTitle(ChatColor.translateAlternateColorCodes('&', title), ChatColor.translateAlternateColorCodes('&', subtitle), 10, timeout * 20, 10);

		new BukkitRunnable() {
			@Override
			public void run() {
				if (inputs.remove(player.getUniqueId(), PlayerInput.this)) onCancel.accept(player);
			}
		}.runTaskLater(plugin, timeout * 20L);
	}

	/** Takes the chat line of a player who is asked for input. */
	public static class ChatListener implements Listener {

		@EventHandler
		public void onPlayerChat(AsyncPlayerChatEvent event) {
			Player player = event.getPlayer();
			PlayerInput input = inputs.get(player.getUniqueId());
			if (input == null) return;

			event.setCancelled(true);
			if (event.getMessage().equalsIgnoreCase("cancel")) {
				inputs.remove(player.getUniqueId());
				input.onCancel.accept(player);
				return;
			}

			String error = input.validator.apply(event.getMessage());
			if (error != null) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', error));
				return;
			}

			inputs.remove(player.getUniqueId());
			input.onInput.accept(player, event.getMessage());
		}
	}
}
