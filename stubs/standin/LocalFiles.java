package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in helper for the Parse and Facebook stand-ins: serves local files over http on this
 * machine (host "localhost", port from the setting standin.http.port, default 8642), as Parse file
 * URLs and Facebook picture URLs are served by those services. A folder is served under a path:
 * a URL under that path names a file of the folder by its last part, so links made at an earlier
 * start load again once the folder is served. When the port is taken (by another run on this
 * machine), any free port.
 */
public final class LocalFiles {
	private static HttpServer server;
	private static final Map<String, File> folders = new ConcurrentHashMap<String, File>();

	private LocalFiles() {}

	private static int port() {
		return Integer.getInteger("standin.http.port", 8642);
	}

	/** Serves the files of dir under the path (starting and ending with '/'). */
	public static synchronized void serve(String path, File dir) {
		folders.put(path, dir);
		if (server != null)
			return;
		try {
			try {
				server = HttpServer.create(new InetSocketAddress("localhost", port()), 0);
			} catch (BindException e) {
				// taken, by another run of the program on this machine: any free port
				server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		server.createContext("/", exchange -> {
			String asked = exchange.getRequestURI().getPath();
			File f = null;
			for (Map.Entry<String, File> folder : folders.entrySet())
				if (asked.startsWith(folder.getKey()))
					f = new File(folder.getValue(), asked.substring(asked.lastIndexOf('/') + 1));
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

	/** Serves the file, and the others of its folder, under the path's folder and returns its URL. */
	public static String publish(String path, File file) {
		serve(path.substring(0, path.lastIndexOf('/') + 1), file.getAbsoluteFile().getParentFile());
		return "http://localhost:" + server.getAddress().getPort() + path;
	}
}
