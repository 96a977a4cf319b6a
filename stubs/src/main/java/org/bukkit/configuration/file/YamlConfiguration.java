// Stand-in of the host (Bukkit 1.8.8 API), not the real Minecraft server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	/** A missing or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (InputStream in = Files.newInputStream(file.toPath())) {
			Object loaded = new Yaml().load(new InputStreamReader(in, "UTF-8"));
			if (loaded instanceof Map) {
				config.root = (Map<?, ?>) loaded;
			}
		} catch (Exception e) {
			System.out.println("Cannot load " + file + ": " + e);
		}
		return config;
	}
}
