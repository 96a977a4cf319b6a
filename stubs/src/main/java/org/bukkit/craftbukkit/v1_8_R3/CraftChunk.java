// Stand-in of the host (CraftBukkit 1.8.8 server), not the real Minecraft server.
package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.Chunk;

public class CraftChunk implements Chunk {
	private final net.minecraft.server.v1_8_R3.Chunk handle;
	private boolean loaded = true;

	CraftChunk(int x, int z) {
		handle = new net.minecraft.server.v1_8_R3.Chunk(x, z);
	}

	public net.minecraft.server.v1_8_R3.Chunk getHandle() {
		return handle;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean unload(boolean save) {
		loaded = false;
		return true;
	}

	public boolean load() {
		loaded = true;
		return true;
	}
}
