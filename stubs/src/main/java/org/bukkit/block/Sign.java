package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.sign.Side;
import org.bukkit.block.sign.SignSide;

/** Stand-in for the server API's Sign state: a copy of a sign block's lines that update() writes back. */
public class Sign {

	private final Block block;
	private final SignSide front;

	public Sign(Block block) {
		this.block = block;
		this.front = new SignSide(block.getLines());
	}

	/** Only the front side is kept; nothing writes the back. */
	public SignSide getSide(Side side) {
		return front;
	}

	public void update() {
		block.setLines(front.getLines());
	}

	public Material getType() {
		return block.getType();
	}

	public Chunk getChunk() {
		return block.getChunk();
	}

	public Location getLocation() {
		return block.getLocation();
	}
}
