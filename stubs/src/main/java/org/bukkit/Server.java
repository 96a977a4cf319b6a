// Stand-in of the host (Bukkit 1.8.8 API), not the real Minecraft server.
package org.bukkit;

import java.io.File;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	Inventory createInventory(InventoryHolder owner, int size, String title);

	File getUpdateFolderFile();

	ConsoleCommandSender getConsoleSender();
}
