// Small working stand-in for the cross-promotion server, which can't be had here. It answers the URLs that
// CpUrls builds with the files of a data folder: exit.json (the exit ad), pop.json (the pop list),
// moregame.html (the more-games page) and any other path (the images) are the files of those names there.
// A POST of a form to /click records the form's key. Start it by itself:
//   java stubs/java/cpserver/CpServer.java PORT DATA_FOLDER
package cpserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CpServer {
	/** The keys of the clicks posted so far. */
	public final List<String> clicks = Collections.synchronizedList(new ArrayList<String>());

	public CpServer(int port, final File dataFolder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String name = exchange.getRequestURI().getPath().substring(1);
				if (name.equals("click") && exchange.getRequestMethod().equals("POST")) {
					String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
					for (String field : form.split("&")) {
						String[] pair = field.split("=", 2);
						if (pair.length == 2 && pair[0].equals("key")) {
							String key = URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
							clicks.add(key);
							System.out.println("click: " + key);
						}
					}
					send(exchange, 200, new byte[0]);
				} else if (new File(dataFolder, name).isFile()) {
					String type = URLConnection.guessContentTypeFromName(name);
					if (type != null) {
						exchange.getResponseHeaders().set("Content-Type", type);
					}
					send(exchange, 200, Files.readAllBytes(new File(dataFolder, name).toPath()));
				} else {
					send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
				}
			}
		});
		server.start();
	}

	private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		new CpServer(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Serving " + args[1] + " at http://localhost:" + args[0] + "/");
	}
}
