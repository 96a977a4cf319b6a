// Stand-in of the host (CraftBukkit 1.8.8 server), not the real Minecraft server.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/** A flat world: solid ground below GROUND, air above; a biome per column. */
public class CraftWorld implements World {
	public static final int GROUND = 64;
	private final CraftServer server;
	private final Map<Long, Biome> biomes = new HashMap<Long, Biome>();
	private final Map<Long, CraftChunk> chunks = new HashMap<Long, CraftChunk>();
	private final Map<String, String> gamerules = new TreeMap<String, String>();
	private long time;
	private boolean storm, thundering;

	CraftWorld(CraftServer server) {
		this.server = server;
		for (String rule : ("commandBlockOutput doDaylightCycle doEntityDrops doFireTick doMobLoot doMobSpawning doTileDrops"
				+ " logAdminCommands mobGriefing naturalRegeneration sendCommandFeedback showDeathMessages").split(" ")) {
			gamerules.put(rule, "true");
		}
	}

	private static long key(int x, int z) {
		return ((long) x << 32) | (z & 0xffffffffL);
	}

	public Block getBlockAt(int x, int y, int z) {
		return new CraftBlock(this, x, y, z);
	}

	public Chunk getChunkAt(int x, int z) {
		CraftChunk chunk = chunks.get(key(x, z));
		if (chunk == null) {
			chunks.put(key(x, z), chunk = new CraftChunk(x, z));
		}
		return chunk;
	}

	public Biome getBiome(int x, int z) {
		Biome biome = biomes.get(key(x, z));
		return biome == null ? Biome.PLAINS : biome;
	}

	public void setBiome(int x, int z, Biome biome) {
		biomes.put(key(x, z), biome);
	}

	public String getGameRuleValue(String rule) {
		return gamerules.get(rule);
	}

	public boolean setGameRuleValue(String rule, String value) {
		gamerules.put(rule, value);
		// Any rule name is stored with result true; CraftBukkit returns false for unknown rules.
		return true;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		// Keeps time % 24000; CraftBukkit moves the full time forward to that time of day.
		this.time = time % 24000;
	}

	public boolean hasStorm() {
		return storm;
	}

	public void setStorm(boolean hasStorm) {
		storm = hasStorm;
	}

	public boolean isThundering() {
		return thundering;
	}

	public void setThundering(boolean thundering) {
		this.thundering = thundering;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		for (Player player : getPlayers()) {
			player.playSound(location, sound, volume, pitch);
		}
	}

	public List<Player> getPlayers() {
		// Always just the server's player; CraftBukkit lists this world's players.
		return Collections.<Player>singletonList(server.player);
	}

	public String toString() {
		return "[world] time " + time + ", storm " + storm + ", thunder " + thundering + ", gamerules " + gamerules;
	}
}
