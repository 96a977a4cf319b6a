/*
 * Serves as the plugin's entry point: onEnable publishes the static instance, prepares config.yml
 * and registers the inventory listeners, the Brush listener and the permission nodes. An existing
 * config is replaced from the bundled default when its "version" key is missing or differs from
 * the plugin version. An optional AutoUpdater check runs after that. onCommand handles /fancyworld
 * for players only, choosing a subcommand by argument count and checking its permission first. It
 * then either answers directly, hands biome changes to Terrain.changeBiome, or builds a brush with
 * Brush.biomeBrush.
 */
package fancy.world;

import fancy.world.command.Help;
import fancy.world.inv.GameruleInv;
import fancy.world.inv.HubInv;
import fancy.world.inv.TimeInv;
import fancy.world.inv.WeatherInv;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.block.Biome;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class FancyWorld extends JavaPlugin implements Listener {

	/**
	 * This prefix is shared by every chat and console message, including those sent from Brush and
	 * Terrain.
	 */
	public static String prefix = "§9[§bFancyWorld§9]§e ";

	/**
	 * Set in onEnable; Brush reads config through it and schedules its cooldown task on it, so it
	 * must be set before any event arrives.
	 */
	public static FancyWorld instance;

	public void onEnable() {
		instance = this;

		Bukkit.getConsoleSender().sendMessage(prefix + "FancyWorld has been enabled.");

		if (!getDataFolder().exists())
			getDataFolder().mkdir();

		File config = new File(getDataFolder(), "config.yml");

		// A missing config is written from the bundled default; an existing one has its version
		// checked.
		if (!config.exists()) {
			saveDefaultConfig();
		} else {
			String version = getConfig().getString("version");

			// A missing version key counts as a damaged file, which is deleted and rewritten.
			// reloadConfig is needed because getConfig already holds the old contents read above.
			if (version == null) {
				Bukkit.getConsoleSender().sendMessage(prefix + "§cAn error has occured inside of your config. Repairing...");

				config.delete();

				saveDefaultConfig();
				reloadConfig();
			} else if (!version.equalsIgnoreCase(getDescription().getVersion())) {
				config.delete();

				Bukkit.getConsoleSender().sendMessage(prefix + "Updating config file to version " + getDescription().getVersion() + ".");

				saveDefaultConfig();
				reloadConfig();
			}

			// This check sits in the existing-config branch, so a first start with a freshly
			// written config skips it. Any exception from the updater is swallowed.
			if (getConfig().getBoolean("auto-update")) {
				try {
					AutoUpdater update = new AutoUpdater(this, 96145, getFile(),
							AutoUpdater.UpdateType.DEFAULT, false);

					// A message is printed only when the result is SUCCESS; other results stay
					// silent.
					if (update.getResult() == AutoUpdater.AutoUpdateResult.SUCCESS) {
						Bukkit.getConsoleSender().sendMessage(prefix + "FancyWorld has found an update!§3 Update version: "+update.getLatestGameVersion());
					}
				} catch (Exception e) {}
			}
		}

		// The plugin itself is passed too, so it is registered as a listener together with the
		// inventory screens and the brush.
		register(this,
				new HubInv(),
				new WeatherInv(),
				new GameruleInv(),
				new TimeInv(),
				new Brush()
				);
	}

	/**
	 * Registers each listener with this plugin, then adds the nine permission nodes. Bukkit
	 * rejects a permission name that is already added, so this is meant to run once per enable.
	 */
	public void register(Listener... listener) {
		for (Listener l : listener) {
			getServer().getPluginManager().registerEvents(l, this);
		}

		Permission[] perms = {
			new Permission("fancy.world.command"),
			new Permission("fancy.world.command.edit"),
			new Permission("fancy.world.command.biome"),
			new Permission("fancy.world.command.biomes"),
			new Permission("fancy.world.command.setbiome"),
			new Permission("fancy.world.command.setbiome.radius"),
			new Permission("fancy.world.command.gc"),
			new Permission("fancy.world.item.brush"),
			new Permission("fancy.world.command.brush")
		};

		for (Permission perm : perms) {
			getServer().getPluginManager().addPermission(perm);
		}
	}

	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(prefix + "FancyWorld has been disbaled.");
	}

	/**
	 * Each path returns true, so Bukkit never prints the command's usage text. Non-player senders
	 * get a refusal, and argument counts above 3 do nothing.
	 */
	public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;

			if (command.getName().equalsIgnoreCase("fancyworld")) {
				if (args.length == 0) {
					if (p.hasPermission("fancy.world.command")) {
						Help.sendHelpMessage(p);
					} else {
						p.sendMessage(prefix+"§cYou do not have permission to use this command.");
					}
				} else if (args.length == 1) {
					// The one-argument subcommands are separate ifs rather than else-ifs. A word
					// that matches none of them does nothing and sends no reply.
					if (args[0].equalsIgnoreCase("edit")) {
						if (p.hasPermission("fancy.world.command.edit")) {
							p.openInventory(HubInv.inventory());
							p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1f, 1f);
							p.updateInventory();
						} else {
							p.sendMessage(prefix+"§cYou do not have permission to use this command.");
						}
					}

					if (args[0].equalsIgnoreCase("gc")) {
						if (p.hasPermission("fancy.world.command.gc")) {
							p.sendMessage(prefix + "Attempting to free RAM allocated to your server...");

							// System.gc only asks the JVM to collect garbage; nothing confirms
							// that memory was freed.
							System.gc();
						} else {
							p.sendMessage(prefix+"§cYou do not have permission to use this command.");
						}
					}

					if (args[0].equalsIgnoreCase("biome")) {
						if (p.hasPermission("fancy.world.command.biome")) {
							p.sendMessage(prefix + "Your current biome is§3 "+
									p.getLocation().getBlock().getBiome().name().toLowerCase() + ".");
						} else {
							p.sendMessage(prefix+"§cYou do not have permission to use this command.");
						}
					}

					if (args[0].equalsIgnoreCase("biomes")) {
						if (p.hasPermission("fancy.world.command.biomes")) {
							p.sendMessage(prefix + "Current biomes: ");

							StringBuilder builder = new StringBuilder();

							// Every Biome constant is lowercased and joined on one line, each
							// followed by a coloured ", ".
							for (Biome biome : Biome.values()) {
								builder.append("§e" + biome.toString().toLowerCase()).append("§3, ");
							}

							p.sendMessage(builder.toString());

							return true;
						} else {
							p.sendMessage(prefix+"§cYou do not have permission to use this command.");
						}
					}
				} else if (args.length == 2) {
					// The two-argument form always uses radius 32 around the player and needs only
					// the base setbiome permission.
					if (args[0].equalsIgnoreCase("setbiome")) {
						if (p.hasPermission("fancy.world.command.setbiome")) {
							Biome biome;

							try {
								// Uppercasing lets "desert" match DESERT. An unknown name throws,
								// and the catch turns that into a chat message.
								biome = Biome.valueOf(args[1].toUpperCase());
							} catch (Exception ex) {
								p.sendMessage(prefix+"§cThat biome does not exist. Try using§e /fancyworld biomes§c for help!");

								return true;
							}

							Terrain.changeBiome(p, p.getLocation(), 32, biome, true);
						} else {
							p.sendMessage(prefix+"§cYou do not have permission to use this command.");
						}
					}
				} else if (args.length == 3) {
					// The three-argument form needs its own radius permission and the
					// biome.max-range key. With max-range 50, "50" is accepted and "60" is
					// rejected.
					if (args[0].equalsIgnoreCase("setbiome")) {
						if (p.hasPermission("fancy.world.command.setbiome.radius")) {
							Biome biome;

							try {
								biome = Biome.valueOf(args[1].toUpperCase());
							} catch (Exception ex) {
								p.sendMessage(prefix+"§cThat biome does not exist. Try using§e /fancyworld biomes§c for help!");

								return true;
							}

							if (configContains("biome.max-range")) {
								int maxRange = getConfig().getInt("biome.max-range");
								// When args[2] fails FancyUtils.isInt, the player is told it must
								// be a number, with the current max shown.
								if (FancyUtils.isInt(args[2])) {
									int radius = Integer.parseInt(args[2]);

									if (radius <= maxRange) {
										Terrain.changeBiome(p, p.getLocation(), radius, biome, true);
									} else {
										p.sendMessage(prefix+"§cThat number is too high! Max: "+maxRange+"");
									}
								} else {
									p.sendMessage(prefix+"§c"+args[2]+" needs to be a number! Max number: "+maxRange+"");
								}
							} else {
								p.sendMessage(prefix+"§cYour config.yml has an error. Try recreating the file.");
							}
						} else {
							p.sendMessage(prefix+"§cYou do not have permission to use this command.");
						}
					}

					// Unlike setbiome, this reads brush.max-range and brush.enable without a
					// configContains check. The feature switch is tested before the size.
					if (args[0].equalsIgnoreCase("brush")) {
						if (p.hasPermission("fancy.world.command.brush")) {
							Biome biome;

							try {
								biome = Biome.valueOf(args[1].toUpperCase());
							} catch (Exception ex) {
								p.sendMessage(prefix+"§cThat biome does not exist. Try using§e /fancyworld biomes§c for help!");

								return true;
							}

							final int maxRange = getConfig().getInt("brush.max-range");
							final boolean enable = getConfig().getBoolean("brush.enable");

							if (enable) {
								if (FancyUtils.isInt(args[2])) {
									final int size = Integer.parseInt(args[2]);

									// These are the same two bounds Brush.onInteract enforces, so
									// a wand made here passes them unless the limit is lowered
									// later.
									if (size > maxRange) {
										p.sendMessage(prefix + "§cMax size: "+maxRange);

										return true;
									}

									if (size == 0) {
										p.sendMessage(prefix + "§cMinimum size: 1");

										return true;
									}

									final ItemStack i = Brush.biomeBrush(biome, size);

									// The wand goes into hotbar slot 0, replacing whatever was
									// there.
									p.getInventory().setItem(0, i);

									p.sendMessage(prefix+"You have been given a brush! Biome:§3 "+biome.name()+"§e Size:§3 "+size+"");
								} else {
									p.sendMessage(prefix+"§c"+args[2]+" needs to be a number! Max number: "+maxRange+"");
								}
							} else {
								p.sendMessage(prefix+"§cThe brush feature is disabled!");
							}
						} else {
							p.sendMessage(prefix+"§cYou do not have permission to use this command.");
						}
					}
				}
			}
		} else {
			sender.sendMessage(prefix+"Currently players are only allowed to send this command.");
		}

		return true;
	}

	/**
	 * Lets callers test for a key before reading it, because getInt and similar getters return a
	 * default instead of failing when a key is absent.
	 */
	public boolean configContains(String string) {
		return getConfig().contains(string);
	}
}
