/*
 * Builds a five-row menu of clock buttons from 1:00 AM to 12:00 PM and, as a listener, sets the
 * clicking player's current world to the matching time. Clicks are tied to the menu by its title
 * and to a button by the hour text in its display name. A hit writes the tick value with
 * World.setTime, plays a sound, closes the menu and reports the tick value. The exit button
 * reopens the HubInv menu.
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

public class TimeInv implements Listener {

	public static Inventory inventory() {

		// The menu has 45 slots, and this title must match the check in onClick.
		Inventory inv = Bukkit.getServer().createInventory(null, 9 * 5, "§0FancyWorld Time");

		// Seven buttons take slots 10 to 16 and five take 19 to 23, while the exit arrow at 40 is
		// the middle of the bottom row.
		inv.setItem(10, createItem(Material.WATCH, "§a1:00 AM", "§7Set the time to 1:00 AM (Dark)"));
		inv.setItem(11, createItem(Material.WATCH, "§a2:00 AM", "§7Set the time to 2:00 AM (Dark)"));
		inv.setItem(12, createItem(Material.WATCH, "§a3:00 AM", "§7Set the time to 3:00 AM (Dark)"));
		inv.setItem(13, createItem(Material.WATCH, "§a4:00 AM", "§7Set the time to 4:00 AM (Dark)"));
		inv.setItem(14, createItem(Material.WATCH, "§a5:00 AM", "§7Set the time to 5:00 AM (Dark)"));
		inv.setItem(15, createItem(Material.WATCH, "§a6:00 AM", "§7Set the time to 6:00 AM (Sunrise)"));
		inv.setItem(16, createItem(Material.WATCH, "§a7:00 AM", "§7Set the time to 7:00 AM (Sunrise)"));
		inv.setItem(19, createItem(Material.WATCH, "§a8:00 AM", "§7Set the time to 8:00 AM (Bright)"));
		inv.setItem(20, createItem(Material.WATCH, "§a9:00 AM", "§7Set the time to 9:00 AM (Bright)"));
		inv.setItem(21, createItem(Material.WATCH, "§a10:00 AM", "§7Set the time to 10:00 AM (Bright)"));
		inv.setItem(22, createItem(Material.WATCH, "§a11:00 AM", "§7Set the time to 11:00 AM (Bright)"));
		inv.setItem(23, createItem(Material.WATCH, "§a12:00 PM", "§7Set the time to 12:00 PM (Bright)"));
		inv.setItem(40, createItem(Material.ARROW, "§cExit Menu", "§7Exit the menu."));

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
			if (inv.getName().equalsIgnoreCase("§0FancyWorld Time")) {
				if (event.getCurrentItem() != null) {
					if (event.getCurrentItem().hasItemMeta()) {
						if (event.getCurrentItem().getItemMeta().hasDisplayName()) {
							World world = player.getWorld();
							String name = event.getCurrentItem().getItemMeta().getDisplayName();
							// 999 marks that no time button matched, since no button sets it. The
							// message below is therefore skipped for the exit button and for
							// unmatched names.
							int time = 999;
							// matched on the colour prefix so "11:00" and "12:00" don't hit these
							if (name.startsWith("§a1:00")) {
								// Time runs at 1000 ticks per in-game hour, with tick 0 at 6:00
								// AM. So 1:00 AM is 19 hours later: 19 × 1000 = 19000.
								world.setTime(19000);
								time = 19000;
								// world.playSound plays at the player's location within the world,
								// while the exit branch uses player.playSound.
								world.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
								player.closeInventory();
							} else if (name.startsWith("§a2:00")) {
								world.setTime(20000);
								time = 20000;
								world.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
								player.closeInventory();
							} else if (name.contains("3:00")) {
								world.setTime(21000);
								time = 21000;
								world.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
								player.closeInventory();
							} else if (name.contains("4:00")) {
								world.setTime(22000);
								time = 22000;
								world.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
								player.closeInventory();
							} else if (name.contains("5:00")) {
								world.setTime(23000);
								time = 23000;
								world.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
								player.closeInventory();
							} else if (name.contains("6:00")) {
								// 6:00 AM is tick 0, and later hours add 1000 each; for example,
								// 12:00 PM is six hours on, giving 6000.
								world.setTime(0);
								time = 0;
								world.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
								player.closeInventory();
							} else if (name.contains("7:00")) {
								world.setTime(1000);
								time = 1000;
								world.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
								player.closeInventory();
							} else if (name.contains("8:00")) {
								world.setTime(2000);
								time = 2000;
								world.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
								player.closeInventory();
							} else if (name.contains("9:00")) {
								world.setTime(3000);
								time = 3000;
								world.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
								player.closeInventory();
							} else if (name.contains("10:00")) {
								world.setTime(4000);
								time = 4000;
								world.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
								player.closeInventory();
							} else if (name.contains("11:00")) {
								world.setTime(5000);
								time = 5000;
								world.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
								player.closeInventory();
							} else if (name.contains("12:00")) {
								world.setTime(6000);
								time = 6000;
								world.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
								player.closeInventory();
							} else if (name.contains("Exit")) {
								player.closeInventory();
								player.openInventory(HubInv.inventory());
								player.playSound(player.getLocation(), Sound.CHEST_OPEN, 1, 1);
							}
							// The message shows the raw tick count, such as 19000 for 1:00 AM, not
							// the clock label.
							if (time != 999) {
								player.sendMessage(FancyWorld.prefix + "Time has been set to§3 " + time + "§e.");
							}
							// This cancel and resend run only for clicks on named items.
							event.setCancelled(true);
							player.updateInventory();
						}
					}
				}
				// This also covers empty slots and items without meta or a name, so every click in
				// this menu is blocked.
				event.setCancelled(true);
			}
		}
	}
	
	/**
	 * Same builder as in the other menus: the lore is set from all given lines when the first line
	 * is non-null.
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
