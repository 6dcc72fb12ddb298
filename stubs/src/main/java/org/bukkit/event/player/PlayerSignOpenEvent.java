package org.bukkit.event.player;

import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for the server API's PlayerSignOpenEvent: a sign's edit screen is about to open. */
public class PlayerSignOpenEvent extends Event {

	private final Player player;
	private final Sign sign;

	public PlayerSignOpenEvent(Player player, Sign sign) {
		this.player = player;
		this.sign = sign;
	}

	public Player getPlayer() {
		return player;
	}

	public Sign getSign() {
		return sign;
	}
}
