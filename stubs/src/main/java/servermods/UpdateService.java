// Stand-in of the update service that AutoUpdater asks, not the real one.
package servermods;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Serves one jar as the newest file of any project: GET /servermods/files?projectIds=ID lists it,
 * GET /download gives it. Start: java -cp stubs.jar servermods.UpdateService JAR VERSION GAME_VERSION PORT
 */
public class UpdateService {
	public static HttpServer start(final File jar, String version, String gameVersion, int port) throws IOException {
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		final JsonObject file = new JsonObject();
		file.addProperty("name", jar.getName().replaceFirst("\\.jar$", "") + " v" + version);
		file.addProperty("gameVersion", gameVersion);
		server.createContext("/servermods/files", exchange -> {
			file.addProperty("downloadUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/download");
			JsonArray files = new JsonArray();
			files.add(file);
			send(exchange, files.toString().getBytes("UTF-8"));
		});
		server.createContext("/download", exchange -> send(exchange, Files.readAllBytes(jar.toPath())));
		server.start();
		return server;
	}

	private static void send(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		start(new File(args[0]), args[1], args[2], Integer.parseInt(args[3]));
		System.out.println("Update service: http://127.0.0.1:" + args[3] + " offers " + args[0] + " as version " + args[1]);
	}
}
