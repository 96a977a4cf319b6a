// Stand-in of the host (Bukkit 1.8.8 API), not the real Minecraft server.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public interface Inventory {
	int getSize();

	String getName();

	InventoryType getType();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	void remove(ItemStack item);
}
