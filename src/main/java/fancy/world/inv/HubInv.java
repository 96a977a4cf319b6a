/*
 * Builds the top-level four-row editor menu and, as a listener, sends clicks on its buttons to the
 * weather, gamerule or time menus built by WeatherInv, GameruleInv and TimeInv. Those menus' exit
 * buttons reopen this one, and this menu's own exit button closes the view. Clicks are tied to the
 * menu by its title and to a button by a phrase in its display name.
 */
package fancy.world.inv;

import fancy.world.FancyUtils;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class HubInv implements Listener {

	public static Inventory inventory() {

		// This title must match the check in onClick, because that check is the only link between
		// clicks and this menu.
		Inventory inv = Bukkit.getServer().createInventory(null, 9 * 4, "§0FancyWorld Editor");

		// The three buttons spread across the second row at slots 10, 13 and 16, and the exit
		// arrow is at 31.
		inv.setItem(10, createItem(Material.WATER_BUCKET, "§aWeather Editor", "§9Edit the weather of", "§9your current world."));
		inv.setItem(13, createItem(Material.COMMAND, "§aGamerule Editor", "§9Edit the gamerules of", "§9your current world."));
		inv.setItem(16, createItem(Material.WATCH, "§aTime Editor", "§9Edit the time of", "§9your current world."));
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
		
		if (inv.getType().equals(InventoryType.CHEST)) {
			if (inv.getName().equalsIgnoreCase("§0FancyWorld Editor")) {
				if (event.getCurrentItem() != null) {
					if (event.getCurrentItem().hasItemMeta()) {
						if (event.getCurrentItem().getItemMeta().hasDisplayName()) {
							String name = event.getCurrentItem().getItemMeta().getDisplayName();
							// The current menu is closed before the next one opens, and both the
							// chest and level-up sounds play.
							if (name.contains("Weather Editor")) {
								player.closeInventory();
								player.openInventory(WeatherInv.inventory());
								player.playSound(player.getLocation(), Sound.CHEST_OPEN, 1, 1);
								player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
							} else if (name.contains("Gamerule Editor")) {
								player.closeInventory();
								player.openInventory(GameruleInv.inventory());
								player.playSound(player.getLocation(), Sound.CHEST_OPEN, 1, 1);
								player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
							} else if (name.contains("Time Editor")) {
								player.closeInventory();
								player.openInventory(TimeInv.inventory());
								player.playSound(player.getLocation(), Sound.CHEST_OPEN, 1, 1);
								player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
							} else if (name.contains("Exit")) {
								player.closeInventory();
								player.playSound(player.getLocation(), Sound.CHEST_CLOSE, 1, 1);
							}
						}
					}
				}
				// Every click in this menu is cancelled, empty slots included, so the items stay
				// in place.
				event.setCancelled(true);
				player.updateInventory();
			}
		}
	}
	
	/**
	 * Same builder as in the other menus: the lore is applied only when the first line is
	 * non-null.
	 */
	private static ItemStack createItem(Material item, String name, String... lore) {
	ItemStack stack = FancyUtils.removeAttributes(new ItemStack(item, 1));
	ItemMeta meta = stack.getItemMeta();
		
		meta.setDisplayName(name);
		if(lore[0] != null) {
			meta.setLore(Arrays.asList(lore));
		}
		stack.setItemMeta(meta);
		return stack;
	}
	
}
