/*
 * Runs the plug-in compiled into target/classes inside the in-memory CraftServer and checks what
 * it prints and what it changes. Each test gets an empty temporary folder. start optionally writes
 * a config.yml there, then loads and enables the plug-in. type passes console lines through
 * CraftServer.input, so lines starting with "/" are commands from the single player. The helpers
 * read server.log, which holds every printed line with its colour codes removed, or the world and
 * player the server keeps. Every helper reads the server field, so start must run first; calling
 * it again builds a new server over the same folder, so files stay but the log begins empty.
 */
package fancy.world;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.server.v1_8_R3.Chunk;

import org.bukkit.block.Biome;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import servermods.UpdateService;

/** Each test runs the plug-in of target/classes in the stand-in server, as its player. */
class FancyWorldTest {
	/**
	 * String.replace changes every occurrence, so each variant built from this text depends on the
	 * replaced key appearing exactly as written; if it does not, the test runs with the default
	 * file.
	 */
	static final String CONFIG = read(new File("target/classes/config.yml"));

	/**
	 * JUnit gives each test a new, empty folder, so no config.yml from an earlier test is left
	 * behind.
	 */
	@TempDir
	File folder;

	/**
	 * Each start replaces this server, and CraftServer's constructor also points Bukkit's static
	 * server at the new one.
	 */
	CraftServer server;

	/**
	 * A null config lets the plug-in write its own file on first start; any other text is written
	 * before loading so the plug-in reads it while enabling.
	 */
	void start(String config) throws Exception {
		server = new CraftServer(folder);
		if (config != null) {
			// The temporary folder starts empty, and Files.write does not create the missing
			// plugins/FancyWorld directories.
			configFile().getParentFile().mkdirs();
			Files.write(configFile().toPath(), config.getBytes("UTF-8"));
		}
		// loadPlugin also accepts a folder, so the plug-in's file is target/classes and its name
		// is "classes".
		server.loadPlugin(new File("target/classes"));
		server.enablePlugins();
	}

	/**
	 * This is the data folder CraftServer.loadPlugin gives a plug-in whose plugin.yml names it
	 * FancyWorld.
	 */
	File configFile() {
		return new File(folder, "plugins/FancyWorld/config.yml");
	}

	/**
	 * Wraps the checked IOException so read can be used in the static CONFIG initializer; a
	 * missing file makes the whole class fail to load.
	 */
	static String read(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()), "UTF-8");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	void type(String... lines) {
		for (String line : lines) {
			server.input(line);
		}
	}

	/**
	 * Only whole lines that match exactly are counted, and repeated lines are all counted, so a
	 * message printed twice gives 2.
	 */
	long count(String line) {
		return server.log.stream().filter(line::equals).count();
	}

	boolean saw(String line) {
		return server.log.contains(line);
	}

	/**
	 * print has already removed the colour codes, so the plug-in's prefix appears here as plain
	 * text.
	 */
	boolean chat(String message) {
		return saw("[chat] [FancyWorld] " + message);
	}

	/**
	 * The world keeps one biome per x and z column, so no height is needed.
	 */
	Biome biome(int x, int z) {
		return server.world.getBiome(x, z);
	}

	@Test
	void firstStartWritesTheConfigAndRegisters() throws Exception {
		start(null);
		assertTrue(saw("[console] [FancyWorld] FancyWorld has been enabled."));
		assertEquals(CONFIG, read(configFile()));
		// The permission nodes are there: adding them again throws.
		assertThrows(IllegalArgumentException.class, () -> FancyWorld.instance.register());
	}

	@Test
	void configOfAnotherVersionIsReplacedAndOneWithoutIsRepaired() throws Exception {
		// Setting max-range to 1 means the setbiome with radius 2 below is only accepted if the
		// replaced file's value of 32 is the one in use.
		start(CONFIG.replace("version: 1.0", "version: 0.9").replace("max-range: 32", "max-range: 1"));
		assertTrue(saw("[console] [FancyWorld] Updating config file to version 1.0."));
		assertEquals(CONFIG, read(configFile()));
		// The new file's values are the ones in use.
		type("/fancyw setbiome desert 2");
		assertEquals(Biome.DESERT, biome(2, 2));
		// Removing the version key, instead of changing it, is expected to take the repair path.
		start(CONFIG.replace("version: 1.0", ""));
		assertTrue(saw("[console] [FancyWorld] An error has occured inside of your config. Repairing..."));
		assertEquals(CONFIG, read(configFile()));
		// After a repair the listeners and permission nodes are registered too.
		assertThrows(IllegalArgumentException.class, () -> FancyWorld.instance.register());
	}

	@Test
	void updateCheckSavesOnlyANewerFile() throws Exception {
		String config = CONFIG.replace("auto-update: false", "auto-update: true");
		// pom.xml is just a file with known bytes to offer. The saved copy is named classes
		// because AutoUpdater uses the name of the plug-in's file, target/classes, inside
		// plugins/update.
		File offered = new File("pom.xml"), saved = new File(folder, "plugins/update/classes");
		String found = "[console] [FancyWorld] FancyWorld has found an update! Update version: 1.8.8";
		// The test expects 1.1 to count as an update and 1.0 not to, so the plug-in's own version
		// must be 1.0.
		for (String version : new String[] { "1.1", "1.0" }) {
			HttpServer service = UpdateService.start(offered, version, "1.8.8", 0);
			// AutoUpdater reads this JVM-wide property at each check, so the port must be set
			// before start.
			System.setProperty("fancyworld.update-url", "http://127.0.0.1:" + service.getAddress().getPort());
			start(config);
			// The service stops as soon as start returns, so the test expects the check and any
			// download to finish during enable.
			service.stop(0);
			assertEquals(version.equals("1.1"), saw(found));
			assertEquals(version.equals("1.1"), saved.exists());
			// Deleting the file lets the 1.0 round check that nothing new was saved.
			if (saved.exists()) {
				assertArrayEquals(Files.readAllBytes(offered.toPath()), Files.readAllBytes(saved.toPath()));
				saved.delete();
			}
		}
		// The service is gone now: the plug-in still enables.
		start(config);
		// The property is cleared only after this start, so that it still named the stopped port
		// and the check failed.
		System.clearProperty("fancyworld.update-url");
		assertTrue(saw("[console] [FancyWorld] FancyWorld has been enabled."));
		assertThrows(IllegalArgumentException.class, () -> FancyWorld.instance.register());
	}

	@Test
	void helpUnderBothNamesForPlayersOnly() throws Exception {
		start(null);
		// Both the command name and its alias from plugin.yml are expected to reach the same help,
		// giving each help line twice.
		type("/fancyworld", "/fancyw");
		assertEquals(2, count("[chat] /fancyw edit - Edit your worlds properties."));
		// The server is itself the console sender, so this sends the same command from the
		// console.
		server.dispatchCommand(server, "fancyw");
		assertTrue(saw("[console] [FancyWorld] Currently players are only allowed to send this command."));
	}

	@Test
	void editorMenuLeadsToTheOthersAndBack() throws Exception {
		start(null);
		// The back button is slot 31 in the weather and gamerule menus and slot 40 in the time
		// menu. Slot 0 closes the editor, and the last click 31 happens after closing, so it is
		// expected to print nothing.
		type("/fancyw edit", "click 10", "click 31", "click 13", "click 31", "click 16", "click 40", "click 0", "click 31");
		// "[menu] FancyWorld " is 18 characters long, so substring(18) keeps the word after it,
		// for example "Weather".
		List<String> titles = server.log.stream().filter(line -> line.startsWith("[menu] FancyWorld"))
				.collect(Collectors.toList());
		assertEquals(Arrays.asList("Editor", "Weather", "Editor", "Gamerule", "Editor", "Time", "Editor"),
				titles.stream().map(title -> title.substring(18)).collect(Collectors.toList()));
		assertTrue(saw("[menu]   10: Weather Editor") && saw("[menu]   13: Gamerule Editor") && saw("[menu]   16: Time Editor"));
		assertEquals(Arrays.asList("[menu] closed", "[sound] CHEST_CLOSE"), server.log.subList(server.log.size() - 2, server.log.size()));
		assertTrue(server.log.stream().noneMatch(line -> line.startsWith("[menu] took")));
	}

	@Test
	void weatherMenuSetsStormAndThunder() throws Exception {
		start(null);
		// Slot 13 is expected to give storm with thunder, slot 10 rain only and slot 16 clear
		// weather.
		type("/fancyw edit", "click 10", "click 13");
		assertTrue(server.world.hasStorm() && server.world.isThundering());
		type("/fancyw edit", "click 10", "click 10");
		assertTrue(server.world.hasStorm() && !server.world.isThundering());
		type("/fancyw edit", "click 10", "click 16");
		assertFalse(server.world.hasStorm() || server.world.isThundering());
		assertTrue(chat("Weather has been set to raining.") && chat("Weather has been set to storming.")
				&& chat("Weather has been set to clear."));
	}

	@Test
	void gameruleMenuTogglesEachRule() throws Exception {
		start(null);
		String[] rules = { "doFireTick", "doMobSpawning", "doMobLoot", "commandBlockOutput", "doDaylightCycle", "doTileDrops" };
		// Slot 10 + i toggles rules[i]. Each rule is clicked twice, from the expected default true
		// to false and back to true.
		for (int i = 0; i < rules.length; i++) {
			for (String value : new String[] { "false", "true" }) {
				type("/fancyw edit", "click 13", "click " + (10 + i));
				assertEquals(value, server.world.getGameRuleValue(rules[i]));
				assertTrue(chat("The gamerule " + rules[i] + " has been set to " + value + "."));
			}
		}
		// A value that is not a boolean is set to true.
		server.world.setGameRuleValue("doTileDrops", "3");
		// Slot 15 is 10 + 5, the doTileDrops button.
		type("/fancyw edit", "click 13", "click 15");
		assertEquals("true", server.world.getGameRuleValue("doTileDrops"));
	}

	@Test
	void timeMenuSetsEachHour() throws Exception {
		start(null);
		// The twelve hour buttons fill slots 10 to 16 and then 19 to 23, skipping 17 and 18.
		int[] slots = { 10, 11, 12, 13, 14, 15, 16, 19, 20, 21, 22, 23 };
		// For example, hour 1 gives 19 % 24 * 1000 = 19000, hour 6 gives 0 and hour 12 gives 30 %
		// 24 * 1000 = 6000.
		for (int hour = 1; hour <= 12; hour++) {
			// 6:00 AM is tick 0, 1000 ticks an hour.
			long time = (hour + 18) % 24 * 1000;
			type("/fancyw edit", "click 16", "click " + slots[hour - 1]);
			assertEquals(time, server.world.getTime());
			assertTrue(chat("Time has been set to " + time + "."));
		}
	}

	@Test
	void gc() throws Exception {
		start(null);
		type("/fancyw gc");
		assertTrue(chat("Attempting to free RAM allocated to your server..."));
	}

	@Test
	void biomeWhereThePlayerStands() throws Exception {
		start(null);
		server.world.setBiome(5, -5, Biome.JUNGLE);
		type("tp 5 -5", "/fancyw biome");
		assertTrue(chat("Your current biome is jungle."));
	}

	@Test
	void biomesListsEveryBiome() throws Exception {
		start(null);
		type("/fancyw biomes");
		// One chat line is expected, with no plug-in prefix and every name followed by ", ",
		// including the last.
		StringBuilder all = new StringBuilder("[chat] ");
		for (Biome biome : Biome.values()) {
			all.append(biome.name().toLowerCase()).append(", ");
		}
		assertTrue(saw(all.toString()));
	}

	@Test
	void setbiomeChangesThe65SquareAndSendsItsChunks() throws Exception {
		start(null);
		// With the default radius of 32 around 0,0, x and z run from -32 to 32, a 65-block square.
		// Chunk coordinates -32 >> 4 = -2 to 32 >> 4 = 2 give 5 × 5 = 25 chunks, each expected to
		// be sent once.
		type("/fancyw setbiome desert");
		assertTrue(chat("The biome has been changed to desert within the radius of 32 blocks."));
		assertEquals(Arrays.asList(Biome.DESERT, Biome.DESERT, Biome.PLAINS, Biome.PLAINS),
				Arrays.asList(biome(32, -32), biome(-32, 32), biome(33, 0), biome(0, -33)));
		List<Chunk> sent = server.player.getHandle().playerConnection.chunks;
		assertEquals(25, sent.size());
		assertEquals(25, new HashSet<String>(sent.stream().map(c -> c.locX + "," + c.locZ).collect(Collectors.toList())).size());
		type("/fancyw setbiome moon");
		assertTrue(chat("That biome does not exist. Try using /fancyworld biomes for help!"));
	}

	@Test
	void setbiomeWithARadiusUpToTheMaxRange() throws Exception {
		start(null);
		// A radius of 32 equals the maximum and is accepted; mesa 2 then overwrites the middle.
		// The radius 33 and the x are refused, so column 33 stays plains.
		type("/fancyw setbiome taiga 32", "/fancyw setbiome mesa 2", "/fancyw setbiome ocean 33", "/fancyw setbiome ocean x");
		assertEquals(Arrays.asList(Biome.MESA, Biome.MESA, Biome.TAIGA, Biome.TAIGA, Biome.PLAINS),
				Arrays.asList(biome(2, -2), biome(-2, 2), biome(3, 0), biome(32, -32), biome(33, 0)));
		assertTrue(chat("That number is too high! Max: 32") && chat("x needs to be a number! Max number: 32"));
		// Renaming the biome section is expected to produce the config error and leave the biome
		// unchanged.
		start(CONFIG.replace("biome:", "biomes:"));
		type("/fancyw setbiome taiga 2");
		assertTrue(chat("Your config.yml has an error. Try recreating the file."));
		assertEquals(Biome.PLAINS, biome(0, 0));
	}

	@Test
	void brushGivesAWandWithinItsBounds() throws Exception {
		start(null);
		type("/fancyw brush plains 10");
		ItemMeta wand = server.player.getInventory().getItem(0).getItemMeta();
		// The item's own display name and lore are not printed, so they keep their § colour codes.
		assertEquals("§aBiome Wand", wand.getDisplayName());
		assertEquals(Arrays.asList("§3plains", "§310"), wand.getLore());
		// Sizes must be between 1 and 10; each of these three is expected to be refused.
		type("/fancyw brush plains 0", "/fancyw brush plains 11", "/fancyw brush plains x");
		assertTrue(chat("Minimum size: 1") && chat("Max size: 10") && chat("x needs to be a number! Max number: 10"));
		// Every "enable: true" in the file is changed, not only the one for the brush.
		start(CONFIG.replace("enable: true", "enable: false"));
		type("/fancyw brush plains 3");
		assertTrue(chat("The brush feature is disabled!"));
		assertNull(server.player.getInventory().getItem(0));
	}

	@Test
	void wandChangesTheBiomeWhereThePlayerLooks() throws Exception {
		start(null);
		// A size of 11 is above the maximum of 10, so the wand is expected to be taken away on
		// use.
		server.player.getInventory().setItem(0, Brush.biomeBrush(Biome.OCEAN, 11));
		type("use");
		assertTrue(chat("This wand is set to a size higher than the max. Max size: 10"));
		assertNull(server.player.getInventory().getItem(0));
		// From x 100, a size-4 wand is expected to reach column 104 and not 105.
		type("tp 100 0", "/fancyw brush swampland 4", "use");
		assertEquals(Arrays.asList(Biome.SWAMPLAND, Biome.PLAINS), Arrays.asList(biome(104, -4), biome(105, 0)));
		// A size above 3 cools down for 10 ticks.
		for (int tick = 0; tick < 9; tick++) {
			server.tick();
		}
		// After 9 of the 10 ticks the use is refused once; after the tenth tick the next use goes
		// through with no new refusal, so the count stays 1.
		type("use");
		assertEquals(1, count("[chat] [FancyWorld] Brush on cooldown! (To reduce lag)"));
		server.tick();
		type("use");
		assertEquals(1, count("[chat] [FancyWorld] Brush on cooldown! (To reduce lag)"));
		// Without op, the use is expected to be refused and the wand removed.
		type("deop", "use");
		assertTrue(chat("You do not have valid permission to use the brush!"));
		assertNull(server.player.getInventory().getItem(0));
	}

	@Test
	void everyCommandRefusesAPlayerWithoutItsNode() throws Exception {
		start(null);
		// Eight commands, including the bare help command, give the refusal once each.
		type("deop", "/fancyw", "/fancyw edit", "/fancyw gc", "/fancyw biome", "/fancyw biomes", "/fancyw setbiome desert",
				"/fancyw setbiome desert 2", "/fancyw brush desert 2");
		assertEquals(8, count("[chat] [FancyWorld] You do not have permission to use this command."));
		assertNull(server.player.getInventory().getItem(0));
	}

	@Test
	void disablePrintsItsMessage() throws Exception {
		start(null);
		server.disablePlugins();
		assertTrue(saw("[console] [FancyWorld] FancyWorld has been disbaled."));
	}
}
