// Stand-in of the host (Minecraft 1.8.8 server internals), not the real Minecraft server.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

/** The way to the player's client: each chunk that reaches it is printed and kept. */
public class PlayerConnection {
	public final List<Chunk> chunks = new ArrayList<Chunk>();
	private final CraftServer server;

	public PlayerConnection(CraftServer server) {
		this.server = server;
	}

	public void sendPacket(Packet packet) {
		if (packet instanceof PacketPlayOutMapChunk) {
			Chunk chunk = ((PacketPlayOutMapChunk) packet).chunk;
			chunks.add(chunk);
			server.print("[chunk] " + chunk.locX + "," + chunk.locZ + " reached the client");
		}
	}
}
