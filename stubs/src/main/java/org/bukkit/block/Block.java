package org.bukkit.block;

import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** Stand-in for the server API's Block: its type and, for a sign, its lines, printed when they change. */
public class Block {

	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private Material type = Material.AIR;
	private String[] lines = {"", "", "", ""};

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Chunk getChunk() {
		return getLocation().getChunk();
	}

	/** Stand-in only: a sign's lines. */
	public String[] getLines() {
		return lines.clone();
	}

	/** Stand-in only: writes a sign's lines and prints them. */
	public void setLines(String[] lines) {
		this.lines = lines.clone();
		System.out.println("sign " + x + " " + y + " " + z + ": " + ChatColor.stripColor(String.join(" | ", lines)));
	}
}
