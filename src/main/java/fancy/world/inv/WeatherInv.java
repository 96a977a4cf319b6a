/*
 * Builds a four-row chest menu of weather buttons and handles clicks in it, changing the weather
 * of the clicking player's current world. The menu built by inventory() is recognised in onClick
 * only by its title, so the two title strings must stay in step. Buttons are told apart by
 * substrings of their display names. Clicks in the menu are cancelled so its items cannot be taken
 * out.
 */
package fancy.world.inv;

import fancy.world.FancyUtils;
import fancy.world.FancyWorld;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class WeatherInv implements Listener {
	
	public static Inventory inventory() {
		// The null owner gives a holderless inventory; 36 slots is four rows of nine, so slot 31
		// is the centre of the bottom row.
		Inventory inv = Bukkit.getServer().createInventory(null, 36, "§0FancyWorld Weather");
		inv.setItem(10, createItem(Material.WATER_BUCKET, "§aRaining", "§7Make your current world", "§7rainy and gloomy!"));
		inv.setItem(13, createItem(Material.FIREWORK_CHARGE, "§aStormy", "§7Make your current world", "§7have lightning and rain!"));
		inv.setItem(16, createItem(Material.SAPLING, "§aClear", "§7Make your current world", "§7clear!"));
		inv.setItem(31, createItem(Material.ARROW, "§cExit Menu", "§7Exit the menu."));
		return inv;
	}

	@EventHandler
	public void onClick(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		Inventory inv = event.getInventory();
		if (inv.getType().equals(InventoryType.PLAYER)) {
			return;
		}
		// The title check is case-insensitive, but the colour code prefix must still match.
		if (inv.getType().equals(InventoryType.CHEST) && inv.getName().equalsIgnoreCase("§0FancyWorld Weather")) {
			if (event.getCurrentItem() != null) {
				if (event.getCurrentItem().hasItemMeta() && event.getCurrentItem().getItemMeta().hasDisplayName()) {
					World world = player.getWorld();
					String name = event.getCurrentItem().getItemMeta().getDisplayName();
					// Matching is by substring, so "Stormy" hits "Storm", "Raining" hits "Rain"
					// and "Exit Menu" hits "Exit"; a name with none of these changes nothing but
					// is still cancelled.
					if (name.contains("Storm")) {
						world.setStorm(true);
						world.setThundering(true);
						player.sendMessage(FancyWorld.prefix + "Weather has been set to§3 storming§e.");
						player.playSound(player.getLocation(), Sound.LEVEL_UP, 1.0F, 1.0F);
						player.closeInventory();
					} else if (name.contains("Clear")) {
						world.setStorm(false);
						world.setThundering(false);
						player.sendMessage(FancyWorld.prefix + "Weather has been set to§3 clear§e.");
						player.playSound(player.getLocation(), Sound.LEVEL_UP, 1.0F, 1.0F);
						player.closeInventory();
					} else if (name.contains("Rain")) {
						world.setStorm(true);
						world.setThundering(false);
						player.sendMessage(FancyWorld.prefix + "Weather has been set to§3 raining§e.");
						player.playSound(player.getLocation(), Sound.LEVEL_UP, 1.0F, 1.0F);
						player.closeInventory();
					} else if (name.contains("Exit")) {
						event.setCancelled(true);
						player.closeInventory();
						player.openInventory(HubInv.inventory());
						player.playSound(player.getLocation(), Sound.CHEST_OPEN, 1.0F, 1.0F);
					}
					event.setCancelled(true);
					player.updateInventory();
				}
			}
			// Cancels every click in the menu, including clicks on empty slots.
			event.setCancelled(true);
		}
	}

	@SuppressWarnings("deprecation")
	private static ItemStack createItem(Material item, String name, String... lore) {
		ItemStack stack = FancyUtils.removeAttributes(new ItemStack(item, 1));
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(name);
		// Only the first lore entry is checked; every call here passes at least one line.
		if (lore[0] != null) {
			meta.setLore(Arrays.asList(lore));
		}
		stack.setItemMeta(meta);
		return stack;
	}

}
