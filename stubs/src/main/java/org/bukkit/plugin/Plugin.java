// Stand-in of the host (Bukkit 1.8.8 API), not the real Minecraft server.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {
	PluginDescriptionFile getDescription();

	Server getServer();
}
