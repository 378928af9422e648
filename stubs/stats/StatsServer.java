/*
 * Stand-in for the statistics server (not reachable from here). Run: java stubs/stats/StatsServer.java PORT [FILE]
 * It takes the form posts StatsReporter.run makes, appends each "data" field to FILE
 * (stats-received.txt by default) and answers 200.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.FileWriter;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class StatsServer {
	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		String file = args.length > 1 ? args[1] : "stats-received.txt";
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			int stored = 0;
			for (String pair : body.split("&")) {
				if (pair.startsWith("data=")) {
					try (FileWriter out = new FileWriter(file, true)) {
						out.write(URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8) + "\n");
					}
					stored++;
				}
			}
			byte[] answer = ("stored " + stored).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
		System.out.println("statistics stand-in on http://127.0.0.1:" + port + "/");
	}
}
