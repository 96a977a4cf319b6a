// Stand-in of the host (Bukkit 1.8.8 API), not the real Minecraft server.
package org.bukkit.scheduler;

public interface BukkitTask {
}
