// Stand-in of the host (Bukkit 1.8.8 API), not the real Minecraft server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface LivingEntity {
	Location getLocation();

	Location getEyeLocation();

	World getWorld();
}
