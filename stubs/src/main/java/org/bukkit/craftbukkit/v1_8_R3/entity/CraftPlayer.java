// Stand-in of the host (CraftBukkit 1.8.8 server), not the real Minecraft server.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** The one player: an op until deopped, standing on the ground and looking straight down. */
public class CraftPlayer implements Player {
	private final CraftServer server;
	private final CraftWorld world;
	private final EntityPlayer handle;
	private final CraftInventory inventory = new CraftInventory(InventoryType.PLAYER, 36, "container.inventory");
	private Location location;
	private Inventory menu;
	private boolean op = true;

	public CraftPlayer(CraftServer server, CraftWorld world) {
		this.server = server;
		this.world = world;
		handle = new EntityPlayer(new PlayerConnection(server));
		teleport(0, 0);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public void teleport(int x, int z) {
		location = new Location(world, x + 0.5, CraftWorld.GROUND, z + 0.5, 0, 90);
	}

	public void setOp(boolean value) {
		op = value;
	}

	public boolean hasPermission(String name) {
		// Ignores the name and answers with the op flag; CraftBukkit resolves it through
		// attachments and defaults.
		return op;
	}

	public void sendMessage(String message) {
		server.print("[chat] " + message);
	}

	public Location getLocation() {
		return location;
	}

	public Location getEyeLocation() {
		return new Location(world, location.getX(), location.getY() + 1.62, location.getZ(), location.getYaw(),
				location.getPitch());
	}

	public World getWorld() {
		return world;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** Hotbar slot 0 is the one in hand. */
	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(0);
		return item == null ? new ItemStack(Material.AIR, 0) : item;
	}

	public InventoryView openInventory(Inventory inventory) {
		menu = inventory;
		server.print("[menu] " + inventory.getName());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				server.print("[menu]   " + slot + ": " + CraftInventory.name(inventory.getItem(slot)));
			}
		}
		// An empty view, where CraftBukkit returns the view of the opened inventory.
		return new InventoryView() {};
	}

	public void closeInventory() {
		if (menu != null) {
			menu = null;
			server.print("[menu] closed");
		}
	}

	/**
	 * Does nothing; CraftBukkit resends the inventory to the client.
	 */
	public void updateInventory() {}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Prints the sound only; location, volume and pitch are ignored.
		server.print("[sound] " + sound);
	}

	/** A click on a slot of the menu on screen: unless a listener cancels it, the item comes out. */
	public void click(int slot) {
		Inventory clicked = menu;
		if (clicked == null) {
			server.print("[menu] none is open");
			return;
		}
		InventoryClickEvent event = new InventoryClickEvent(this, clicked, clicked.getItem(slot));
		server.callEvent(event);
		if (!event.isCancelled() && clicked.getItem(slot) != null) {
			server.print("[menu] took " + CraftInventory.name(clicked.getItem(slot)));
			clicked.setItem(slot, null);
		}
	}
}
