// Stand-in for the maker's remote-config server (not available): serves the files of
// stubs/configserver/ (config.json and the promotion images) over HTTP on 127.0.0.1:38461, the
// address of the pf_config_url string resource. Run from the repository root. Robolectric loads a
// copy of this class in each of its sandboxes: the first copy's server serves them all, and the
// config override is a system property that every copy sees.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ConfigServer {
    private static final int PORT = 38461;
    private static final Path DIR = Paths.get("stubs", "configserver").toAbsolutePath().normalize();

    /** When set, served as /config.json instead of the file. */
    private static final String CONFIG_OVERRIDE = "configserver.config";

    private static HttpServer server;

    private ConfigServer() {}

    /** Starts the server once; later calls, and calls while another copy serves, return at once. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (BindException servedByAnotherCopy) {
            return;
        }
        server.createContext("/", ConfigServer::handle);
        server.start();
    }

    /** Serves json as /config.json from now on; null serves the file again. */
    public static void serveConfig(String json) {
        if (json == null) System.clearProperty(CONFIG_OVERRIDE);
        else System.setProperty(CONFIG_OVERRIDE, json);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath();
        Path file = DIR.resolve(name.substring(1)).normalize();
        byte[] body = null;
        String override = System.getProperty(CONFIG_OVERRIDE);
        if (override != null && name.equals("/config.json")) {
            body = override.getBytes(StandardCharsets.UTF_8);
        } else if (file.startsWith(DIR) && Files.isRegularFile(file) && !name.endsWith(".java")) {
            body = Files.readAllBytes(file);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type",
                name.endsWith(".png") ? "image/png" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
