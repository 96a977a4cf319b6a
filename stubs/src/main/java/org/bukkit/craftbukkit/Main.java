// Stand-in of the host (CraftBukkit 1.8.8 server), not the real Minecraft server.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

/**
 * Runs the server in the working folder with the plug-ins of its plugins/ folder. Each line of
 * standard input is one console line (see CraftServer.input); the end of input stops the server.
 */
public class Main {
	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(new File("."));
		server.loadPlugins();
		server.enablePlugins();
		final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		final String end = new String("end");
		Thread reader = new Thread(() -> {
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			try {
				for (String line; (line = in.readLine()) != null;) {
					lines.add(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			lines.add(end);
		});
		reader.setDaemon(true);
		reader.start();
		// 20 ticks a second; the lines are handled between ticks.
		long next = System.currentTimeMillis();
		for (String line; (line = lines.poll(Math.max(1, next - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != end;) {
			if (line != null) {
				try {
					server.input(line);
				} catch (RuntimeException e) {
					System.out.println("Cannot handle '" + line + "': " + e);
				}
			}
			for (; System.currentTimeMillis() >= next; next += 50) {
				server.tick();
			}
		}
		server.disablePlugins();
	}
}
