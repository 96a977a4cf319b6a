// Stand-in of the host (Bukkit 1.8.8 API), not the real Minecraft server.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	;

	private static final Pattern CODE = Pattern.compile("(?i)\u00a7[0-9a-fk-or]");

	public static String stripColor(String input) {
		return input == null ? null : CODE.matcher(input).replaceAll("");
	}
}
