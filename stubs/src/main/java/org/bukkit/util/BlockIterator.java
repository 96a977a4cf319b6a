// Stand-in of the host (Bukkit 1.8.8 API), not the real Minecraft server.
package org.bukkit.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;

/** The blocks along the entity's line of sight, from its eyes up to maxDistance blocks away. */
public class BlockIterator implements Iterator<Block> {
	private final List<Block> blocks = new ArrayList<Block>();
	private int next;

	public BlockIterator(LivingEntity entity, int maxDistance) {
		Location eye = entity.getEyeLocation();
		double yaw = Math.toRadians(eye.getYaw()), pitch = Math.toRadians(eye.getPitch());
		double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
		Location last = null;
		for (double d = 0; d <= maxDistance; d += 0.05) {
			Location at = new Location(eye.getWorld(), eye.getX() + dx * d, eye.getY() + dy * d, eye.getZ() + dz * d);
			if (last == null || at.getBlockX() != last.getBlockX() || at.getBlockY() != last.getBlockY()
					|| at.getBlockZ() != last.getBlockZ()) {
				blocks.add(at.getBlock());
				last = at;
			}
		}
	}

	public boolean hasNext() {
		return next < blocks.size();
	}

	public Block next() {
		return blocks.get(next++);
	}
}
