package fancy.world;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Asks the update service for the files of a project. When the newest one has another version
 * than the plugin, it is saved into the server's update folder under the name of the plugin's
 * file, where the server takes it at its next start. The service's address is the system
 * property fancyworld.update-url.
 */
public class AutoUpdater {

	public enum UpdateType {
		DEFAULT
	}

	public enum AutoUpdateResult {
		SUCCESS, NO_UPDATE, FAIL_CHECK, FAIL_DOWNLOAD
	}

	private AutoUpdateResult result = AutoUpdateResult.FAIL_CHECK;

	private String latestGameVersion;

	public AutoUpdater(Plugin plugin, int id, File file, UpdateType type, boolean announce) {
		String service = System.getProperty("fancyworld.update-url", "https://servermods.forgesvc.net");

		try {
			JsonArray files;

			try (InputStream in = open(service + "/servermods/files?projectIds=" + id)) {
				files = new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonArray();
			}

			// The files come oldest first. A name such as "FancyWorld v1.1" ends with the version.
			JsonObject latest = files.get(files.size() - 1).getAsJsonObject();
			String[] name = latest.get("name").getAsString().split(" ");
			latestGameVersion = latest.get("gameVersion").getAsString();

			if (name[name.length - 1].replaceFirst("^v", "").equals(plugin.getDescription().getVersion())) {
				result = AutoUpdateResult.NO_UPDATE;
			} else {
				result = AutoUpdateResult.FAIL_DOWNLOAD;

				File folder = plugin.getServer().getUpdateFolderFile();
				folder.mkdirs();

				try (InputStream in = open(latest.get("downloadUrl").getAsString())) {
					Files.copy(in, new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
				}

				result = AutoUpdateResult.SUCCESS;
			}
		} catch (Exception e) {
			// The result already names the step that failed.
		}

		if (announce) {
			Bukkit.getConsoleSender().sendMessage(FancyWorld.prefix + "Update check: " + result.name().toLowerCase() + ".");
		}
	}

	private static InputStream open(String url) throws Exception {
		URLConnection connection = new URL(url).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);

		return connection.getInputStream();
	}

	public AutoUpdateResult getResult() {
		return result;
	}

	public String getLatestGameVersion() {
		return latestGameVersion;
	}
}
