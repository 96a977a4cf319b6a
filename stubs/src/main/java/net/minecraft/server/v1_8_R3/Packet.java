// Stand-in of the host (Minecraft 1.8.8 server internals), not the real Minecraft server.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
