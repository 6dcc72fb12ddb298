package org.bukkit;

/** Stand-in for the server API's Sound: the sounds that the plug-in plays. */
public enum Sound {
	BLOCK_NOTE_BLOCK_BASS, BLOCK_LEVER_CLICK
}
