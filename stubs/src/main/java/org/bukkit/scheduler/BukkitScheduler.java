// Stand-in of the host (Bukkit 1.8.8 API), not the real Minecraft server.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);
}
