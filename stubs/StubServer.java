/*
 * Stand-in for the app's servers, for tests and the README's start: the source-list API, the
 * playlist hosts, the notes file and the activation (licence) server, on 127.0.0.1. The app's
 * HttpClient sends every request here when the system property calmenex.server is set.
 * Files of the data folder are served by path; a path with no file gets the source list
 * (sources.json); the activation path refuses every code, as the stand-in holds no valid key, with
 * the text of refusal.txt when the data folder has one.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class StubServer {
    private final HttpServer server;
    private final Path data;

    public StubServer(Path data) throws IOException {
        this.data = data.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address HttpClient's calmenex.server setting takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        byte[] body;
        if (path.endsWith("/index.php")) {
            status = 403;
            Path refusal = data.resolve("refusal.txt");
            body = Files.isRegularFile(refusal) ? Files.readAllBytes(refusal)
                    : "AKSES DITOLAK\nKode aktivasi tidak ditemukan".getBytes(StandardCharsets.UTF_8);
        } else {
            Path file = data.resolve(path.substring(1)).normalize();
            if (!file.startsWith(data) || !Files.isRegularFile(file)) {
                file = data.resolve("sources.json");
            }
            body = Files.readAllBytes(file);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
