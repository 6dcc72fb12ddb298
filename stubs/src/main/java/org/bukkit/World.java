package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the server API's World: holds its blocks and records and prints what is dropped. */
public class World {

	private final String name;
	private final Map<String, Block> blocks = new HashMap<>();
	private final List<ItemStack> drops = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block(this, x, y, z));
	}

	/** Like the server, refuses a block material that has no item form, such as a wall sign. */
	public void dropItemNaturally(Location location, ItemStack item) {
		if (item.getType().name().contains("_WALL_")) {
			throw new IllegalArgumentException(item.getType() + " is not an item");
		}
		drops.add(item);
		System.out.println("dropped " + item.getType() + " at " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ());
	}

	/** Stand-in only: everything dropped in this world. */
	public List<ItemStack> getDrops() {
		return drops;
	}
}
