// Stand-in of the host (Bukkit 1.8.8 API), not the real Minecraft server.
package org.bukkit;

public enum Material {
	AIR, DIRT, SAPLING, MOB_SPAWNER, COMMAND, GOLD_SPADE, ARROW, WATER_BUCKET, BONE, WATCH, BLAZE_POWDER, FIREBALL,
	FIREWORK_CHARGE
}
