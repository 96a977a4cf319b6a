// Stand-in of the host (CraftBukkit 1.8.8 server), not the real Minecraft server.
package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.Chunk;

public class CraftChunk implements Chunk {
	private final net.minecraft.server.v1_8_R3.Chunk handle;

	CraftChunk(int x, int z) {
		handle = new net.minecraft.server.v1_8_R3.Chunk(x, z);
	}

	public net.minecraft.server.v1_8_R3.Chunk getHandle() {
		return handle;
	}

	/** The stand-in keeps every chunk in memory, so unloading and loading again change nothing. */
	public boolean unload(boolean save) {
		return true;
	}

	public boolean load() {
		return true;
	}
}
