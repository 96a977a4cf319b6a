// Stand-in of the host (Bukkit 1.8.8 API), not the real Minecraft server.
package org.bukkit.plugin;

import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;

public interface PluginManager {
	void registerEvents(Listener listener, Plugin plugin);

	/** Throws IllegalArgumentException when a permission of that name was added before. */
	void addPermission(Permission perm);
}
