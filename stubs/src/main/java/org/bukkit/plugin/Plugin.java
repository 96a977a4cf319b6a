// Stand-in of the host (Bukkit 1.8.8 API), not the real Minecraft server.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	File getDataFolder();

	PluginDescriptionFile getDescription();

	FileConfiguration getConfig();

	Server getServer();

	void onEnable();

	void onDisable();
}
