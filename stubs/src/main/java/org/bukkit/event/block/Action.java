package org.bukkit.event.block;

/** Stand-in for the server API's Action: how a player interacts. */
public enum Action {
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
