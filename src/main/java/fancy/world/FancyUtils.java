package fancy.world;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FancyUtils {

	public static boolean isInt(String string) {
		try {
			Integer.parseInt(string);
		} catch (NumberFormatException ex) {
			return false;
		}

		return true;
	}

	/**
	 * Whether the text is a gamerule value that can be toggled: "true" or "false", in any case.
	 */
	public static boolean isBoolean(String string) {
		return "true".equalsIgnoreCase(string) || "false".equalsIgnoreCase(string);
	}

	/**
	 * Hides the attribute lines of an icon or wand. Returns the stack it was given.
	 */
	public static ItemStack removeAttributes(ItemStack item) {
		ItemMeta meta = item.getItemMeta();
		meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		item.setItemMeta(meta);

		return item;
	}

	/**
	 * Every block of the box between the two corners, both included, whichever corner is larger.
	 */
	public static List<Block> blocksFromTwoPoints(Location loc1, Location loc2) {
		List<Block> blocks = new ArrayList<Block>();
		int maxX = Math.max(loc1.getBlockX(), loc2.getBlockX());
		int maxY = Math.max(loc1.getBlockY(), loc2.getBlockY());
		int maxZ = Math.max(loc1.getBlockZ(), loc2.getBlockZ());

		for (int x = Math.min(loc1.getBlockX(), loc2.getBlockX()); x <= maxX; x++) {
			for (int y = Math.min(loc1.getBlockY(), loc2.getBlockY()); y <= maxY; y++) {
				for (int z = Math.min(loc1.getBlockZ(), loc2.getBlockZ()); z <= maxZ; z++) {
					blocks.add(loc1.getWorld().getBlockAt(x, y, z));
				}
			}
		}

		return blocks;
	}
}
