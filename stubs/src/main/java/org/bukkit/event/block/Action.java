// Stand-in of the host (Bukkit 1.8.8 API), not the real Minecraft server.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK, RIGHT_CLICK_AIR
}
