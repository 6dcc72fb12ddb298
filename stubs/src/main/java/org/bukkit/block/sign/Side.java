package org.bukkit.block.sign;

/** Stand-in for the server API's sign Side. */
public enum Side {
	FRONT, BACK
}
