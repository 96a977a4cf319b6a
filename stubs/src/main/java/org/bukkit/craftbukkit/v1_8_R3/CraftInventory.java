// Stand-in of the host (CraftBukkit 1.8.8 server), not the real Minecraft server.
package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventory implements PlayerInventory {
	private final InventoryType type;
	private final ItemStack[] items;
	private final String name;

	public CraftInventory(InventoryType type, int size, String name) {
		this.type = type;
		this.items = new ItemStack[size];
		this.name = name;
	}

	public int getSize() {
		return items.length;
	}

	public String getName() {
		return name;
	}

	public InventoryType getType() {
		return type;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	public void remove(ItemStack item) {
		for (int i = 0; i < items.length; i++) {
			if (item.equals(items[i])) {
				items[i] = null;
			}
		}
	}

	/** What the player sees of an item: its display name, else its material. */
	public static String name(ItemStack item) {
		return item.getItemMeta().hasDisplayName() ? item.getItemMeta().getDisplayName() : item.getType().name();
	}
}
