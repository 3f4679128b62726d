// Stand-in for the RAMP config file host (PlayWire's per-app config JSON, fetched by app.remoteconfig.ConfigLoader):
// a plain HTTP server on loopback that keeps the published config files and answers GETs of
// /config/<publisherId>/<appId>/android/<versionId>.json from them; 404 for a file it does not have, and 503
// while it is set to be busy (a retryable failure). The stand-in backend also serves its files on the
// config host's own port (https://config.example, /<publisherId>/apps/<appId>/config.json: EnvironmentConfigUrl).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class StubRampConfigServer implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, String> files = new ConcurrentHashMap<>();
    private final AtomicInteger busyAnswers = new AtomicInteger();
    private final AtomicInteger requests = new AtomicInteger();

    public StubRampConfigServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/config/", this::answer);
        server.start();
    }

    /** The path a config file of this publisher, app and version is served under. */
    public static String path(String publisherId, String appId, String versionId) {
        return "/config/" + publisherId + "/" + appId + "/android/" + versionId + ".json";
    }

    /** The path of a publisher's app config on the config host (EnvironmentConfigUrl). */
    public static String environmentPath(String publisherId, String appId) {
        return "/" + publisherId + "/apps/" + appId + "/config.json";
    }

    /** Answers the config files on another server's port too (the stand-in backend's HTTPS port). */
    public void serveOn(HttpServer host, String context) {
        host.createContext(context, this::answer);
    }

    public void publishAt(String path, String json) {
        files.put(path, json);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void publish(String publisherId, String appId, String versionId, String json) {
        files.put(path(publisherId, appId, versionId), json);
    }

    /** The next n requests are answered 503 (server busy). */
    public void busyFor(int n) {
        busyAnswers.set(n);
    }

    public int requestCount() {
        return requests.get();
    }

    private void answer(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        String body;
        int status;
        if (!"GET".equals(exchange.getRequestMethod())) {
            status = 405;
            body = "{\"error\":\"method\"}";
        } else if (busyAnswers.getAndUpdate(n -> n > 0 ? n - 1 : 0) > 0) {
            status = 503;
            body = "{\"error\":\"busy\"}";
        } else {
            String file = files.get(exchange.getRequestURI().getPath());
            status = file == null ? 404 : 200;
            body = file == null ? "{\"error\":\"not found\"}" : file;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
