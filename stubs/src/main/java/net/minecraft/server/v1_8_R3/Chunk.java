// Stand-in of the host (Minecraft 1.8.8 server internals), not the real Minecraft server.
package net.minecraft.server.v1_8_R3;

public class Chunk {
	public final int locX, locZ;

	public Chunk(int x, int z) {
		locX = x;
		locZ = z;
	}
}
