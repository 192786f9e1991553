package com.mivorio.dev224085.app208620;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves test data on 127.0.0.1:8000, where the default feed URLs point: each path in files names
 * a file of src/test/resources/feeds; other paths answer 404.
 */
final class FeedServer {
	final Map<String, String> files = new ConcurrentHashMap<String, String>();
	private final HttpServer server;

	FeedServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8000), 0);
		server.createContext("/", exchange -> {
			String name = files.get(exchange.getRequestURI().getPath());
			byte[] body = new byte[0];
			if (name != null) {
				try (InputStream in = FeedServer.class.getResourceAsStream("/feeds/" + name)) {
					body = in.readAllBytes();
				}
			}
			exchange.sendResponseHeaders(name == null ? 404 : 200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	void stop() {
		server.stop(0);
	}
}
