// Stand-in of the host (Bukkit 1.8.8 API), not the real Minecraft server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private File file;
	private FileConfiguration config;

	/** Called once by the server that loads the plug-in. */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder, File file) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.file = file;
	}

	public void onEnable() {}

	public void onDisable() {}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public final Server getServer() {
		return server;
	}

	public final PluginDescriptionFile getDescription() {
		return description;
	}

	public final File getDataFolder() {
		return dataFolder;
	}

	protected final File getFile() {
		return file;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void reloadConfig() {
		// Only drops the cached config, so the next getConfig reads the file; Bukkit reloads at
		// once and applies the jar's defaults.
		config = null;
	}

	public void saveDefaultConfig() {
		File out = new File(dataFolder, "config.yml");
		if (out.exists()) {
			return;
		}
		dataFolder.mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Files.copy(in, out.toPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
