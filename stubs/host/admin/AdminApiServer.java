package admin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the admin API server, on 127.0.0.1 under /Admin/Api. It answers the ad config of
 * an sdk from the file <sdk>.json of its folder, and records the ad event reports sent to /log.
 * Started in-process by the tests and the start command; not part of the app.
 */
public class AdminApiServer {
    /**
     * The reports received, each as "sdk adId status".
     */
    public final List<String> reports = new CopyOnWriteArrayList<String>();
    private final HttpServer server;

    public AdminApiServer(final File folder, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/Admin/Api", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
                int code = 200;
                byte[] body;
                if (exchange.getRequestURI().getPath().endsWith("/log")) {
                    String report = query.get("sdk") + " " + query.get("adId") + " " + query.get("status");
                    System.out.println("admin API report: " + report);
                    reports.add(report);
                    body = "ok".getBytes("UTF-8");
                } else {
                    File config = new File(folder, query.get("sdk") + ".json");
                    System.out.println("admin API config: " + config + " for version " + query.get("version"));
                    if (config.isFile()) {
                        body = Files.readAllBytes(config.toPath());
                    } else {
                        code = 404;
                        body = "no config".getBytes("UTF-8");
                    }
                }
                exchange.sendResponseHeaders(code, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    private static Map<String, String> parse(String query) throws UnsupportedEncodingException {
        Map<String, String> values = new HashMap<String, String>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return values;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/Admin/Api";
    }
}
