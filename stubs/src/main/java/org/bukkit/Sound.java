// Stand-in of the host (Bukkit 1.8.8 API), not the real Minecraft server.
package org.bukkit;

public enum Sound {
	CHEST_OPEN, CHEST_CLOSE, LEVEL_UP
}
