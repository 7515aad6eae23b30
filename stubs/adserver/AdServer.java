// Stand-in for the ad settings server that SplashActivity posts to (its adUrl), which cannot be
// had here: an HTTP server on 127.0.0.1 that answers a POSTed form field pname from the ad
// settings it is given (keys <pname>.banner_ad, <pname>.interstitial_ad, <pname>.privacy_link).
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class AdServer {
    private static final String[] FIELDS = {"banner_ad", "interstitial_ad", "privacy_link"};

    private final Properties settings;
    private final HttpServer server;

    public AdServer(Properties settings) throws IOException {
        this.settings = settings;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                byte[] answer = answer(formField(body, "pname")).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/projects/ads/api/get_ad.php";
    }

    public void stop() {
        server.stop(0);
    }

    private static String formField(String body, String name) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private String answer(String pname) {
        StringBuilder json = new StringBuilder("{\"Success\":\"true\"");
        boolean known = false;
        for (String field : FIELDS) {
            String value = pname == null ? null : settings.getProperty(pname + "." + field);
            if (value != null) {
                known = true;
                json.append(",\"").append(field).append("\":\"")
                        .append(value.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            }
        }
        return known ? json.append('}').toString() : "{\"Success\":\"false\"}";
    }
}
