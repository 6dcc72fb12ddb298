package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the server API's BukkitRunnable: a task queued on the stand-in server's ticks. */
public abstract class BukkitRunnable implements Runnable {

	private static final List<BukkitRunnable> queue = new ArrayList<>();
	private static long currentTick;
	private long dueTick;

	public void runTask(JavaPlugin plugin) {
		runTaskLater(plugin, 1);
	}

	public void runTaskLater(JavaPlugin plugin, long delay) {
		dueTick = currentTick + Math.max(1, delay);
		queue.add(this);
	}

	/** Stand-in only: the server runs that many ticks, each running the tasks then due. */
	public static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			List<BukkitRunnable> due = queue.stream().filter(task -> task.dueTick <= currentTick).toList();
			queue.removeAll(due);
			due.forEach(Runnable::run);
		}
	}
}
