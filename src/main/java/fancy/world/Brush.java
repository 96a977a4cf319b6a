package fancy.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.BlockIterator;

public class Brush implements Listener {

	/**
	 * The lore order is a contract with the readers: getBiome reads index 0 and getSize reads
	 * index 1. For example, (PLAINS, 5) gives the lore "§3plains", "§35".
	 */
	public static ItemStack biomeBrush(Biome biome, int range) {
		return createItem(Material.GOLD_SPADE, "§aBiome Wand", "§3"+biome.name().toLowerCase(),
				"§3"+range);
	}

	/**
	 * The item is made unbreakable so it never wears out. Lore is set only when the first entry is
	 * non-null.
	 */
	private static ItemStack createItem(Material item, String name, String... lore) {
		ItemStack i = FancyUtils.removeAttributes(new ItemStack(item, 1));
		ItemMeta meta = i.getItemMeta();
		meta.setDisplayName(name);
		meta.spigot().setUnbreakable(true);

		if (lore[0] != null) {
			meta.setLore(Arrays.asList(lore));
		}

		i.setItemMeta(meta);

		return i;
	}

	private static int getSize(ItemStack item) {
		int size = -1;

		if (item.hasItemMeta() && item.getItemMeta().getDisplayName().equalsIgnoreCase("§aBiome Wand")) {
			size = Integer.valueOf(ChatColor.stripColor(
				item.getItemMeta().getLore().get(1)
				));

			return size;
		}

		return size;
	}

	public static boolean hasSizeAttached(ItemStack item) {
		return getSize(item) != -1;
	}

	/**
	 * The text is uppercased before the colour codes are stripped, which leaves "§3" intact:
	 * "§3plains" becomes "§3PLAINS", then "PLAINS", then Biome.PLAINS. A name that is not a Biome
	 * constant makes valueOf throw IllegalArgumentException.
	 */
	private static Biome getBiome(ItemStack item) {
		Biome biome = null;

		if (item.hasItemMeta() && item.getItemMeta().getDisplayName().equalsIgnoreCase("§aBiome Wand")) {
			biome = Biome.valueOf(ChatColor.stripColor(
				item.getItemMeta().getLore().get(0).toUpperCase()
				));

			return biome;
		}

		return biome;
	}

	public static boolean hasBiomeAttached(ItemStack item) {
		return getBiome(item) != null;
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		final Player p = event.getPlayer();

		if (event.getAction().equals(Action.RIGHT_CLICK_AIR) || event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			// Items without meta end the handling here, before the display name is read.
			if (p.getItemInHand() != null && !p.getItemInHand().hasItemMeta()) return;

			if ("§aBiome Wand".equals(p.getItemInHand().getItemMeta().getDisplayName())) {
				final ItemStack i = p.getItemInHand();

				if (p.hasPermission("fancy.world.item.brush")) {
					if (hasBiomeAttached(i) && hasSizeAttached(i)) {
						// Players on cooldown get the cooldown message instead.
						if (!cooldown.contains(p)) {
							final int maxRange = FancyWorld.instance.getConfig().getInt("brush.max-range");
							final Biome biome = getBiome(i);
							final int size = getSize(i);

							// The limit is read from config on every click, so a wand is judged
							// against the current max-range, not the value in force when it was
							// created. An oversized wand is taken away.
							if (size > maxRange) {
								p.sendMessage(FancyWorld.prefix + "§cThis wand is set to a size higher than the max. Max size: "+maxRange);
								p.getInventory().remove(i);
								return;
							}

							if (size == 0) {
								p.sendMessage(FancyWorld.prefix + "§cThis wand is set to a size lower than the minimum. Minimum size: 1");
								p.getInventory().remove(i);
								return;
							}

							// The walk follows the player's sight for at most 100 blocks, and the
							// first non-air block becomes the centre. If every block is air, no
							// biome changes, but the cooldown below still applies.
							final BlockIterator bit = new BlockIterator(p, 100);

							while (bit.hasNext()) {
								final Block b = bit.next();

								if (!b.getType().equals(Material.AIR)) {
									Terrain.changeBiome(p, b.getLocation(), size, biome, false);

									break;
								}
							}

							// Brushes of size 3 or less never start a cooldown, so they can be
							// used on every click.
							if (size > 3) {
								cooldown(p);
							}

							return;
						}

						p.sendMessage(FancyWorld.prefix + "§cBrush on cooldown! (To reduce lag)");

						return;
					}

					p.sendMessage(FancyWorld.prefix + "§cYour wand has an error, try to use another one.");

					return;
				}

				p.sendMessage(FancyWorld.prefix + "§cYou do not have valid permission to use the brush!");
				p.getInventory().remove(i);

				return;
			}
		}
	}

	/**
	 * Holds the players currently blocked from brushing; onInteract checks it and cooldown() fills
	 * and empties it.
	 */
	private List<Player> cooldown = new ArrayList<Player>();

	/**
	 * A player is added only if absent, and a task scheduled 10 server ticks later removes them.
	 * Calling again while they are listed does not extend the wait.
	 */
	public void cooldown(final Player p) {
		if (!cooldown.contains(p)) {
			cooldown.add(p);

			new BukkitRunnable() {
				public void run() {
					cooldown.remove(p);
				}
			}.runTaskLater(FancyWorld.instance, 10);
		}
	}
}
