// Stand-in of the host (Bukkit 1.8.8 API), not the real Minecraft server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
	void updateInventory();

	void playSound(Location location, Sound sound, float volume, float pitch);
}
