/*
 * Changes the biome of a square area centred on a location, passing the corner points across
 * heights 0 to 256 to FancyUtils.blocksFromTwoPoints. It sets the biome on each returned block and
 * collects the distinct chunks they belong to. For each player in the world it then builds a
 * PacketPlayOutMapChunk per chunk through reflection on the server internals, sends it over the
 * player's connection, and unloads and reloads that chunk. Any exception is caught and reported to
 * the triggering player and the console.
 */
package fancy.world;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutMapChunk;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftChunk;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Terrain {
	/**
	 * range is half the side length: range 5 around x=100 spans corners at 105 and 95. message is
	 * true for the setbiome command and false for the brush.
	 */
	public static void changeBiome(Player p, Location loc, int range, Biome biome, boolean message) {
		try {
			final List<Block> blocks = FancyUtils.blocksFromTwoPoints(
					new Location(loc.getWorld(), loc.getBlockX() + range, 256, loc.getBlockZ() + range),
					new Location(loc.getWorld(), loc.getBlockX() - range, 0, loc.getBlockZ() - range));

			final List<Chunk> chunks = new ArrayList<Chunk>();

			// Many blocks share a chunk, so each chunk is added only when the list does not
			// already hold it.
			for (final Block b : blocks) {
				b.setBiome(biome);

				if (!chunks.contains(b.getChunk()))
					chunks.add(b.getChunk());
			}

			/*
			 * Resend every changed chunk to the players in the world so the
			 * new biome shows up on their clients.
			 */
			for (Player viewer : p.getWorld().getPlayers()) {
				// The chunk loop runs inside the player loop, so each chunk is resent, unloaded
				// and reloaded once per player in the world.
				for (Chunk c : chunks) {
					CraftPlayer player = (CraftPlayer) viewer;

					CraftChunk chunk = (CraftChunk) c;

					// The constructor, methods and field are looked up again on every pass of the
					// inner loop.
					Constructor<?> chunkPacket = PacketPlayOutMapChunk.class.getConstructor(
							net.minecraft.server.v1_8_R3.Chunk.class,
							boolean.class,
							int.class
					);

					Method getHandle = player.getClass().getMethod("getHandle");

					Method getHandleChunk = chunk.getClass().getMethod("getHandle");

					Object nmsPlayer = getHandle.invoke(viewer);

					Object nmsChunk = getHandleChunk.invoke(c);

					Field playerConnection = EntityPlayer.class.getField("playerConnection");

					Object con = playerConnection.get(nmsPlayer);

					// The packet is built from the server-side chunk handle obtained above,
					// together with the fixed true and 65535 arguments.
					Object packet = chunkPacket.newInstance(
							nmsChunk,
							true,
							65535
					);

					Method sendPacket = PlayerConnection.class.getMethod("sendPacket", Packet.class);

					sendPacket.invoke(con, packet);

					// unload(true) saves the chunk before unloading it, then load brings it
					// straight back.
					c.unload(true);
					c.load();
				}
			}

			if (message) {
				p.sendMessage(FancyWorld.prefix + "§eThe biome has been changed to§3 " + biome.name().toLowerCase()
					+ "§e within the radius of§3 " + range + "§e blocks.");
			}
		} catch(final Exception ex) {
			p.sendMessage(FancyWorld.prefix + "§cAnd error occured when using the command. Stack trace printed in consol.");

			p.sendMessage("§4ERROR:§c "+ex.getLocalizedMessage());

			ex.printStackTrace();
		}
	}
}
