/*
 * Sends one player the /fancyw subcommand list as separate chat lines, framed above and below by a
 * banner that carries the plugin prefix.
 */
package fancy.world.command;

import fancy.world.FancyWorld;

import org.bukkit.entity.Player;

public class Help {
	
	/**
	 * Each call to sendMessage is its own chat line, and the colours come from the § codes inside
	 * the strings. A new subcommand needs its own line here.
	 */
	public static void sendHelpMessage(Player player) {
		player.sendMessage("§9---§b[§e+§b]§9--- " + FancyWorld.prefix + "§9---§b[§e+§b]§9---");
		player.sendMessage("§7<object> - required [object] - optional");
		player.sendMessage("§9/fancyw edit§b -§e Edit your worlds properties.");
		player.sendMessage("§9/fancyw gc§b -§e Clear RAM for your world.");
		player.sendMessage("§9/fancyw biome§b -§e See what biome you're in.");
		player.sendMessage("§9/fancyw biomes§b -§e Get the list of biomes.");
		player.sendMessage("§9/fancyw setbiome <biome> [radius] -§e Set the biome.");
		player.sendMessage("§9/fancyw brush <biome> <size> -§e Be given a biome brush.");
		player.sendMessage("§9---§b[§e+§b]§9--- " + FancyWorld.prefix + "§9---§b[§e+§b]§9---");
	}
	
}
