// Stand-in of the host (CraftBukkit 1.8.8 server), not the real Minecraft server.
package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;

public class CraftBlock implements Block {
	private final CraftWorld world;
	private final int x, y, z;

	CraftBlock(CraftWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Only dirt or air, decided by height alone, unlike a real block.
	 */
	public Material getType() {
		return y >= 0 && y < CraftWorld.GROUND ? Material.DIRT : Material.AIR;
	}

	public Biome getBiome() {
		return world.getBiome(x, z);
	}

	public void setBiome(Biome biome) {
		world.setBiome(x, z, biome);
	}

	public Chunk getChunk() {
		return world.getChunkAt(x >> 4, z >> 4);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}
}
