/*
 * Answers the ip-api lookup for the connecting address from a table, with only status, query,
 * country, countryCode and isp. ip-api.com also returns fields such as region, city, lat, lon and
 * timezone, and adds a message when it fails.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's outside services, which can't be had here: one small HTTP server on this
 * machine, answering
 * - the remote config: PUT /config with the right decryption_key header gets the config JSON; any
 *   other key is refused (403);
 * - GET /img/NAME: the placeholder picture stubs/img/NAME, for the own ads and the offers;
 * - the ip-api lookup, GET http://ip-api.com/json reached through the http.proxyHost setting: the
 *   country, countryCode and isp of the caller's address from stubs/ipapi.tsv, or a failure;
 * - the offers API, GET /offers?country=CC: {"offers": [...]} with the rows of stubs/offers.tsv for
 *   that country;
 * - the sign-up form, POST /form: keeps each sign-up, its fields as posted, and logs it.
 */
public class StandInServer {
    public static final Path STUBS = Paths.get("stubs");

    /** The JSON that the config answers; stubs/config.json unless a caller sets another. */
    public volatile String config;
    /** The ip-api table (address, country, countryCode, isp) and the offers (country, adcopy, picture, link). */
    public volatile String places, offers;
    /** Each sign-up that the form took, as its posted body. */
    public final List<String> signups = new CopyOnWriteArrayList<>();
    /** The decryption_key that the config wants. */
    public volatile String key;
    private final HttpServer server;

    public StandInServer(int port, String key) throws IOException {
        this.key = key;
        config = read("config.json");
        places = read("ipapi.tsv");
        offers = read("offers.tsv");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(STUBS.resolve(name)), StandardCharsets.UTF_8);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        try {
            if (path.equals("/config")) {
                if (!exchange.getRequestMethod().equals("PUT") || !key.equals(exchange.getRequestHeaders().getFirst("decryption_key"))) {
                    send(exchange, 403, "text/plain", "refused".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json", config.getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/img/") && Files.isRegularFile(STUBS.resolve("img").resolve(path.substring(5)))) {
                send(exchange, 200, "image/png", Files.readAllBytes(STUBS.resolve("img").resolve(path.substring(5))));
            } else if (path.equals("/json")) {
                send(exchange, 200, "application/json", lookup(exchange.getRemoteAddress().getAddress().getHostAddress()));
            } else if (path.equals("/offers") && query != null && query.startsWith("country=")) {
                send(exchange, 200, "application/json", offers(query.substring(8)));
            } else if (path.equals("/form") && exchange.getRequestMethod().equals("POST")) {
                String body = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
                signups.add(body);
                System.out.println("stand-in form: sign-up " + body);
                send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The ip-api answer for an address: its row of places, or status "fail". */
    private byte[] lookup(String address) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "fail");
        answer.addProperty("query", address);
        for (String line : places.split("\n")) {
            String[] row = line.split("\t");
            if (row[0].equals(address)) {
                answer.addProperty("status", "success");
                answer.addProperty("country", row[1]);
                answer.addProperty("countryCode", row[2]);
                answer.addProperty("isp", row[3]);
            }
        }
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The offers for the asked country. */
    private byte[] offers(String country) {
        JsonArray found = new JsonArray();
        for (String line : offers.split("\n")) {
            String[] row = line.split("\t");
            if (row[0].equals(country)) {
                JsonObject offer = new JsonObject();
                offer.addProperty("adcopy", row[1]);
                offer.addProperty("picture", row[2]);
                offer.addProperty("link", row[3]);
                found.add(offer);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("offers", found);
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type.startsWith("image/") ? type : type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
