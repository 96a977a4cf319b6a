/*
 * Builds a four-row chest menu of world gamerule buttons and, as an event listener, toggles the
 * matching rule on the clicking player's current world. inventory() makes a fresh menu on each
 * call. onClick knows the menu only by its title and each button only by one word in its display
 * name, so the titles and names here must stay in step with those checks. A toggle reads the
 * rule's string value, flips it, reports the new value, plays a sound and closes the menu. The
 * exit button reopens the HubInv menu instead.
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

public class GameruleInv implements Listener {

	public static Inventory inventory() {

		// The menu has 36 slots and no holder. This title is the only thing onClick uses to
		// recognise the menu, so it must match the check there, colour code included.
		Inventory inv = Bukkit.getServer().createInventory(null, 9 * 4, "§0FancyWorld Gamerule");

		// The six rule buttons fill slots 10 to 15 of the second row, and the exit arrow at 31
		// sits in the middle of the bottom row.
		inv.setItem(10, createItem(Material.FIREBALL, "§aDo Fire Ticks", "§7Stop fire ticks", "§7for your world."));
		inv.setItem(11, createItem(Material.MOB_SPAWNER, "§aDo Mob Spawning", "§7Stop Mob spawning for", "§7your world."));
		inv.setItem(12, createItem(Material.BONE, "§aDo Mob Loot", "§7Stop mobs from", "§7from dropping loot."));
		inv.setItem(13, createItem(Material.COMMAND, "§aDo Command Output", "§7Stop commands from", "§7sending messages to you."));
		inv.setItem(14, createItem(Material.BLAZE_POWDER, "§aDo Day Light Cycle", "§7Freeze the current time."));
		inv.setItem(15, createItem(Material.DIRT, "§aDo Tile Drops", "§7Make blocks not", "§7drop items."));
		inv.setItem(31, createItem(Material.ARROW, "§cExit Menu", "§7Exit the menu."));

		return inv;
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent event) {
		
		// The cast assumes a player made the click. getInventory gives the top inventory of the
		// open view.
		Player player = (Player) event.getWhoClicked();
		Inventory inv = event.getInventory();
		
		// Returns early when the top inventory is the player's own, so no menu is involved.
		if (inv.getType().equals(InventoryType.PLAYER)) {
			return;
		}
		
		if (inv.getType().equals(InventoryType.CHEST)) {
			if (inv.getName().equalsIgnoreCase("§0FancyWorld Gamerule")) {
				if (event.getCurrentItem() != null) {
					if (event.getCurrentItem().hasItemMeta()) {
						if (event.getCurrentItem().getItemMeta().hasDisplayName()) {
							World world = player.getWorld();
							String name = event.getCurrentItem().getItemMeta().getDisplayName();
							// Each of these words appears in only one button name, so the order of
							// checks does not decide the match. A new button must avoid these
							// words.
							if (name.contains("Fire")) {
								// The rule is toggled only when FancyUtils.isBoolean accepts the
								// stored string. Any other value falls to the else branch, which
								// writes true. For example, a stored "true" parses to true, so
								// "false" is written.
								if (FancyUtils.isBoolean(world.getGameRuleValue("doFireTick"))) {
									boolean rule = Boolean.parseBoolean(world.getGameRuleValue("doFireTick"));
									if (rule == true) {
										// The new value is set on the player's world, and the
										// message then reports !rule, the value just set.
										world.setGameRuleValue("doFireTick", "false");
									} else {
										world.setGameRuleValue("doFireTick", "true");
									}
									player.sendMessage(FancyWorld.prefix + "The gamerule§3 doFireTick§e has been set to§3 " + !rule + "§e.");
								} else {
									world.setGameRuleValue("doFireTick", "true");
									player.sendMessage(FancyWorld.prefix + "The gamerule§3 doFireTick§e has been set to§3 true§e.");
								}
								// Closing after each change means only one rule can be changed per
								// opening of the menu.
								player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
								player.closeInventory();
							} else if (name.contains("Spawning")) {
								if (FancyUtils.isBoolean(world.getGameRuleValue("doMobSpawning"))) {
									boolean rule = Boolean.parseBoolean(world.getGameRuleValue("doMobSpawning"));
									if (rule == true) {
										world.setGameRuleValue("doMobSpawning", "false");
									} else {
										world.setGameRuleValue("doMobSpawning", "true");
									}
									player.sendMessage(FancyWorld.prefix + "The gamerule§3 doMobSpawning§e has been set to§3 " + !rule + "§e.");
								} else {
									world.setGameRuleValue("doMobSpawning", "true");
									player.sendMessage(FancyWorld.prefix + "The gamerule§3 doMobSpawning§e has been set to§3 true§e.");
								}
								player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
								player.closeInventory();
							} else if (name.contains("Loot")) {
								if (FancyUtils.isBoolean(world.getGameRuleValue("doMobLoot"))) {
									boolean rule = Boolean.parseBoolean(world.getGameRuleValue("doMobLoot"));
									if (rule == true) {
										world.setGameRuleValue("doMobLoot", "false");
									} else {
										world.setGameRuleValue("doMobLoot", "true");
									}
									player.sendMessage(FancyWorld.prefix + "The gamerule§3 doMobLoot§e has been set to§3 " + !rule + "§e.");
								} else {
									world.setGameRuleValue("doMobLoot", "true");
									player.sendMessage(FancyWorld.prefix + "The gamerule§3 doMobLoot§e has been set to§3 true§e.");
								}
								player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
								player.closeInventory();
							} else if (name.contains("Command")) {
								// The Command button maps to commandBlockOutput, the one rule
								// whose name does not echo its label.
								if (FancyUtils.isBoolean(world.getGameRuleValue("commandBlockOutput"))) {
									boolean rule = Boolean.parseBoolean(world.getGameRuleValue("commandBlockOutput"));
									if (rule == true) {
										world.setGameRuleValue("commandBlockOutput", "false");
									} else {
										world.setGameRuleValue("commandBlockOutput", "true");
									}
									player.sendMessage(FancyWorld.prefix + "The gamerule§3 commandBlockOutput§e has been set to§3 " + !rule + "§e.");
								} else {
									world.setGameRuleValue("commandBlockOutput", "true");
									player.sendMessage(FancyWorld.prefix + "The gamerule§3 commandBlockOutput§e has been set to§3 true§e.");
								}
								player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
								player.closeInventory();
							} else if (name.contains("Light")) {
								// The Light button toggles doDaylightCycle. Setting it to false
								// stops the in-game clock where it stands.
								if (FancyUtils.isBoolean(world.getGameRuleValue("doDaylightCycle"))) {
									boolean rule = Boolean.parseBoolean(world.getGameRuleValue("doDaylightCycle"));
									if (rule == true) {
										world.setGameRuleValue("doDaylightCycle", "false");
									} else {
										world.setGameRuleValue("doDaylightCycle", "true");
									}
									player.sendMessage(FancyWorld.prefix + "The gamerule§3 doDaylightCycle§e has been set to§3 " + !rule + "§e.");
								} else {
									world.setGameRuleValue("doDaylightCycle", "true");
									player.sendMessage(FancyWorld.prefix + "The gamerule§3 doDaylightCycle§e has been set to§3 true§e.");
								}
								player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
								player.closeInventory();
							} else if (name.contains("Tile")) {
								if (FancyUtils.isBoolean(world.getGameRuleValue("doTileDrops"))) {
									boolean rule = Boolean.parseBoolean(world.getGameRuleValue("doTileDrops"));
									if (rule == true) {
										world.setGameRuleValue("doTileDrops", "false");
									} else {
										world.setGameRuleValue("doTileDrops", "true");
									}
									player.sendMessage(FancyWorld.prefix + "The gamerule§3 doTileDrops§e has been set to§3 " + !rule + "§e.");
								} else {
									world.setGameRuleValue("doTileDrops", "true");
									player.sendMessage(FancyWorld.prefix + "The gamerule§3 doTileDrops§e has been set to§3 true§e.");
								}
								player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
								player.closeInventory();
							} else if (name.contains("Exit")) {
								player.closeInventory();
								player.openInventory(HubInv.inventory());
								player.playSound(player.getLocation(), Sound.CHEST_OPEN, 1, 1);
							}
						}
					}
				}
				// This runs for every click while the menu is open, including empty slots and
				// unnamed items, so nothing can be moved or taken. updateInventory then resends
				// the player's view.
				event.setCancelled(true);
				player.updateInventory();
			}
		}
	}
	
	/**
	 * Makes a one-item stack, passes it through FancyUtils.removeAttributes, and edits the meta of
	 * the stack that comes back. The lore is set from all the given lines when the first line is
	 * non-null, and every call here passes at least one line.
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
