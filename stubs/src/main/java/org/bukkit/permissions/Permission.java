// Stand-in of the host (Bukkit 1.8.8 API), not the real Minecraft server.
package org.bukkit.permissions;

public class Permission {
	private final String name;

	public Permission(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
