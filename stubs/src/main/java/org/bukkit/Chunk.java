// Stand-in of the host (Bukkit 1.8.8 API), not the real Minecraft server.
package org.bukkit;

public interface Chunk {
	boolean unload(boolean save);

	boolean load();
}
