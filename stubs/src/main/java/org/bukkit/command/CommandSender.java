// Stand-in of the host (Bukkit 1.8.8 API), not the real Minecraft server.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);
}
