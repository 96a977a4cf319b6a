// Stand-in of the host (Bukkit 1.8.8 API), not the real Minecraft server.
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
	Material getType();

	Biome getBiome();

	void setBiome(Biome biome);

	Chunk getChunk();

	Location getLocation();
}
