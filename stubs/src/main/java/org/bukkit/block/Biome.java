// Stand-in of the host (Bukkit 1.8.8 API), not the real Minecraft server.
package org.bukkit.block;

public enum Biome {
	OCEAN, PLAINS, DESERT, EXTREME_HILLS, FOREST, TAIGA, SWAMPLAND, RIVER, JUNGLE, SAVANNA, MESA
}
