// Stand-in of the host (CraftBukkit 1.8.8 server), not the real Minecraft server.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URLClassLoader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * One flat world, one player and the plug-ins of plugins/; it is also the plug-in manager, the
 * tick scheduler and the console.
 */
public class CraftServer implements Server, PluginManager, BukkitScheduler, ConsoleCommandSender {
	/** Every line printed, colour codes stripped. */
	public final List<String> log = new ArrayList<String>();
	public final CraftWorld world = new CraftWorld(this);
	public final CraftPlayer player;
	private final File pluginFolder;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final Set<String> permissions = new HashSet<String>();
	private final List<Task> tasks = new ArrayList<Task>();
	private long ticks;

	public CraftServer(File folder) {
		pluginFolder = new File(folder, "plugins");
		Bukkit.setServer(this);
		player = new CraftPlayer(this, world);
	}

	public void print(String line) {
		line = ChatColor.stripColor(line);
		log.add(line);
		System.out.println(line);
	}

	public void loadPlugins() throws Exception {
		File[] files = pluginFolder.listFiles();
		for (File file : files == null ? new File[0] : files) {
			if (file.getName().endsWith(".jar")) {
				loadPlugin(file);
			}
		}
	}

	/** Loads a plug-in jar, or a folder laid out as one. */
	public void loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
		plugin.init(this, description, new File(pluginFolder, description.getName()), file);
		plugins.add(plugin);
	}

	public void enablePlugins() {
		for (JavaPlugin plugin : plugins) {
			try {
				plugin.onEnable();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	public void disablePlugins() {
		for (JavaPlugin plugin : plugins) {
			// Bukkit catches and logs a plug-in's failure on disable; here an exception ends the
			// loop.
			plugin.onDisable();
		}
	}

	/** One console line: a command the player types, or a line of the README's console. */
	public void input(String line) {
		String[] words = line.trim().split(" +");
		if (line.startsWith("/")) {
			dispatchCommand(player, line.substring(1));
		} else if (words[0].equals("click")) {
			player.click(Integer.parseInt(words[1]));
		} else if (words[0].equals("use")) {
			callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK));
		} else if (words[0].equals("tp")) {
			player.teleport(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
		} else if (words[0].equals("deop")) {
			player.setOp(false);
		} else if (words[0].equals("world")) {
			print(world.toString());
		} else if (!line.trim().isEmpty()) {
			print("Unknown line: " + line);
		}
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		String label = words[0].toLowerCase();
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		for (JavaPlugin plugin : plugins) {
			for (Map.Entry<String, Map<String, Object>> command : plugin.getDescription().getCommands().entrySet()) {
				Object aliases = command.getValue() == null ? null : command.getValue().get("aliases");
				if (label.equals(command.getKey()) || aliases instanceof List && ((List<?>) aliases).contains(label)
						|| label.equals(aliases)) {
					// Calls onCommand without Bukkit's PluginCommand checks, which test
					// plugin.yml's permission and whether the plug-in is enabled.
					return plugin.onCommand(sender, new Command(command.getKey()) {}, label, args);
				}
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	/**
	 * Ignores the plugin argument, and handlers run in registration order instead of by
	 * EventPriority as in Bukkit.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	public void callEvent(Object event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void addPermission(Permission perm) {
		if (!permissions.add(perm.getName())) {
			throw new IllegalArgumentException("The permission " + perm.getName() + " is already defined!");
		}
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		Task scheduled = new Task(ticks + delay, task);
		tasks.add(scheduled);
		return scheduled;
	}

	/** One server tick: the tasks that are due run. */
	public void tick() {
		ticks++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.due <= ticks) {
				tasks.remove(task);
				task.runnable.run();
			}
		}
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is dropped, unlike Bukkit, whose inventory keeps it as its holder.
		return new CraftInventory(InventoryType.CHEST, size, title);
	}

	public File getUpdateFolderFile() {
		return new File(pluginFolder, "update");
	}

	public ConsoleCommandSender getConsoleSender() {
		return this;
	}

	public void sendMessage(String message) {
		print("[console] " + message);
	}

	public boolean hasPermission(String name) {
		return true;
	}

	private static class Task implements BukkitTask {
		final long due;
		final Runnable runnable;

		Task(long due, Runnable runnable) {
			this.due = due;
			this.runnable = runnable;
		}
	}
}
