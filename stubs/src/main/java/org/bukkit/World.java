// Stand-in of the host (Bukkit 1.8.8 API), not the real Minecraft server.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * This stub omits Bukkit World's getBiome and setBiome.
 */
public interface World {
	Block getBlockAt(int x, int y, int z);

	Chunk getChunkAt(int x, int z);

	String getGameRuleValue(String rule);

	boolean setGameRuleValue(String rule, String value);

	long getTime();

	void setTime(long time);

	boolean hasStorm();

	void setStorm(boolean hasStorm);

	boolean isThundering();

	void setThundering(boolean thundering);

	void playSound(Location location, Sound sound, float volume, float pitch);

	List<Player> getPlayers();
}
