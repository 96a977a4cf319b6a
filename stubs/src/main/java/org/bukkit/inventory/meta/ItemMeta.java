// Stand-in of the host (Bukkit 1.8.8 API), not the real Minecraft server.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.inventory.ItemFlag;

public interface ItemMeta extends Cloneable {
	boolean hasDisplayName();

	String getDisplayName();

	void setDisplayName(String name);

	List<String> getLore();

	void setLore(List<String> lore);

	void addItemFlags(ItemFlag... itemFlags);

	ItemMeta clone();

	Spigot spigot();

	class Spigot {
		private boolean unbreakable;

		/**
		 * Stores it; Bukkit's own base class throws UnsupportedOperationException here.
		 */
		public void setUnbreakable(boolean unbreakable) {
			this.unbreakable = unbreakable;
		}

		public boolean isUnbreakable() {
			return unbreakable;
		}
	}
}
