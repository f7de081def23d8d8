package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in helper for the Parse and Facebook stand-ins: serves local files over http on this
 * machine (host "localhost", port from the setting standin.http.port, any free port when unset),
 * as Parse file URLs and Facebook picture URLs are served by those services.
 */
public final class LocalFiles {
	private static HttpServer server;
	private static final Map<String, File> files = new ConcurrentHashMap<String, File>();

	private LocalFiles() {}

	/** Serves the file under the given path (starting with '/') and returns its URL. */
	public static synchronized String publish(String path, File file) {
		if (server == null) {
			try {
				server = HttpServer.create(new InetSocketAddress("localhost",
						Integer.getInteger("standin.http.port", 0)), 0);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			server.createContext("/", exchange -> {
				File f = files.get(exchange.getRequestURI().getPath());
				byte[] body = f != null && f.isFile() ? Files.readAllBytes(f.toPath()) : null;
				exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				if (body != null) {
					try (OutputStream out = exchange.getResponseBody()) {
						out.write(body);
					}
				}
				exchange.close();
			});
			// Started from a daemon thread, so its dispatcher thread is a daemon too and does not
			// keep the program running once its window is closed.
			Thread starter = new Thread(server::start);
			starter.setDaemon(true);
			starter.start();
			try {
				starter.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		files.put(path, file);
		return "http://localhost:" + server.getAddress().getPort() + path;
	}
}
