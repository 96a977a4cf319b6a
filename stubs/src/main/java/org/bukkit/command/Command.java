// Stand-in of the host (Bukkit 1.8.8 API), not the real Minecraft server.
package org.bukkit.command;

public abstract class Command {
	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
