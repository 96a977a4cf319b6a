// Stand-in of the host (Bukkit 1.8.8 API), not the real Minecraft server.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private Meta meta;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public boolean hasItemMeta() {
		return meta != null && !meta.isEmpty();
	}

	/** A copy: changes reach the stack through setItemMeta. */
	public ItemMeta getItemMeta() {
		// Any type, AIR included, gets a fresh meta here; Bukkit gives null for AIR.
		return meta == null ? new Meta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		// Always accepts the meta and returns true; Bukkit returns false when the meta does not
		// suit the item type.
		meta = itemMeta == null ? null : (Meta) itemMeta.clone();
		return true;
	}

	private static class Meta implements ItemMeta, Cloneable {
		private String displayName;
		private List<String> lore;
		private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
		private Spigot spigot = new Spigot();

		boolean isEmpty() {
			return displayName == null && lore == null && flags.isEmpty() && !spigot.isUnbreakable();
		}

		public boolean hasDisplayName() {
			return displayName != null;
		}

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String name) {
			displayName = name;
		}

		public List<String> getLore() {
			return lore == null ? null : new ArrayList<String>(lore);
		}

		public void setLore(List<String> lore) {
			this.lore = lore == null ? null : new ArrayList<String>(lore);
		}

		public void addItemFlags(ItemFlag... itemFlags) {
			for (ItemFlag flag : itemFlags) {
				flags.add(flag);
			}
		}

		public Spigot spigot() {
			return spigot;
		}

		public Meta clone() {
			try {
				Meta copy = (Meta) super.clone();
				copy.setLore(lore);
				copy.flags = EnumSet.copyOf(flags);
				copy.spigot = new Spigot();
				copy.spigot.setUnbreakable(spigot.isUnbreakable());
				return copy;
			} catch (CloneNotSupportedException e) {
				throw new Error(e);
			}
		}
	}
}
