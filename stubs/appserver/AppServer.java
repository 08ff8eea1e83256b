// Stand-in for the app server at appserver.example, which can't be had here. It answers the
// app's own requests from a folder of data: GET /json/newlist.php lists the apps in the folder's
// apps.txt (one app a line: id, name, logo file, package, split by tabs), and GET /json/<file>
// serves that file of the folder. Requests through an HTTP proxy carry absolute URIs, so it
// serves by the URI's path alone.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppServer {

	private final HttpServer server;
	private final File folder;

	/** Starts serving folder on 127.0.0.1 at port, or at any free port for 0. */
	public AppServer(int port, File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/json/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		File file = new File(folder, new File(path).getName());
		byte[] body = null;
		try {
			if (path.equals("/json/newlist.php")) {
				body = list().getBytes(StandardCharsets.UTF_8);
			} else if (file.isFile()) {
				body = Files.readAllBytes(file.toPath());
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			if (body != null) {
				out.write(body);
			}
		}
	}

	private String list() throws IOException, JSONException {
		JSONArray category = new JSONArray();
		for (String line : Files.readAllLines(new File(folder, "apps.txt").toPath())) {
			String[] app = line.split("\t");
			if (app.length == 4) {
				category.put(new JSONObject().put("id", app[0]).put("name", app[1])
						.put("category_logo", app[2]).put("app_pakege", app[3]));
			}
		}
		JSONObject answer = new JSONObject().put("success", category.length() > 0 ? 1 : 0);
		return (category.length() > 0 ? answer.put("category", category) : answer).toString();
	}
}
