/*
 * Stand-in of the app's own REST server (the paths app/api/VehicleApi declares), plus stand-ins of
 * the two map look-ups the map tab makes (nearby places, charging stations), for running and
 * testing here. Listens on 127.0.0.1 only, keeps what it is sent in memory, and answers from that
 * and from seed.json (read from the class path beside this class).
 *
 * Start:  java -cp <classes>:<gson.jar> stubserver.VehicleServer [port]   (default 8080, 0 = any)
 * In a test:  VehicleServer server = new VehicleServer(0).start(); ... server.baseUrl() ... server.stop();
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import stubserver.Http.ApiException;
import stubserver.Http.Reply;
import stubserver.Http.Request;

public final class VehicleServer implements AutoCloseable {

    private static final class Route {
        final String method;
        final String[] segments;
        final Function<Request, Reply> handler;

        Route(String method, String pattern, Function<Request, Reply> handler) {
            this.method = method;
            this.segments = split(pattern);
            this.handler = handler;
        }

        /** Fills the {name} parameters and answers true when the path has this route's shape. */
        boolean matches(String[] path, Request request) {
            if (path.length != segments.length) {
                return false;
            }
            for (int i = 0; i < path.length; i++) {
                if (!segments[i].startsWith("{") && !segments[i].equals(path[i])) {
                    return false;
                }
            }
            if (request != null) {
                for (int i = 0; i < path.length; i++) {
                    if (segments[i].startsWith("{")) {
                        request.pathParams.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                    }
                }
            }
            return true;
        }
    }

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    private final long idPrefix = Instant.now().getEpochSecond();
    private long idCounter;
    private volatile boolean logRequests;
    private final Garage garage;

    /** Binds 127.0.0.1:port (0 = any free port); call start() to serve. */
    public VehicleServer(int port) throws IOException {
        JsonObject seed = loadSeed();
        Catalog catalog = new Catalog(seed);
        garage = new Garage(this::newId);
        CarCloud cloud = new CarCloud(catalog, garage, this::newId);

        // The app's own server (app/api/VehicleApi), relative to the base URL.
        route("GET", "vehicles", garage::listVehicles);
        route("POST", "vehicles", garage::createVehicle);
        route("GET", "vehicles/{vehicleId}", garage::getVehicle);
        route("PUT", "vehicles/{vehicleId}", garage::updateVehicle);
        route("DELETE", "vehicles/{vehicleId}", garage::deleteVehicle);
        route("GET", "serviceReminders/records", garage::listRecords);
        route("POST", "serviceReminders", garage::createReminder);
        route("PUT", "serviceReminders/{id}", garage::updateReminder);
        route("POST", "uploads/multi", garage::upload);
        route("GET", "uploads/{name}", garage::getUpload);
        route("POST", "reports", garage::createReport);

        route("GET", "brands", catalog::getBrands);
        route("GET", "countries", catalog::getCountries);
        route("GET", "compatibles", catalog::getCompatibles);
        route("GET", "tutorials", catalog::getTutorials);
        route("GET", "pages/{name}", catalog::getPage);
        route("GET", "callAgents", catalog::getCallAgents);
        route("GET", "vehicleHistories/info/{vin}", catalog::getVinInfo);
        route("GET", "vehicleHistories/recall/{vin}", catalog::getRecall);

        route("POST", "remotes/cars", cloud::loginUrl);
        route("GET", "oauth/login", cloud::loginPage);
        route("GET", "oauth/authorize", cloud::authorize);
        route("GET", "remotes/cars/exchange", cloud::exchange);
        route("POST", "remotes/cars/refresh-token", cloud::refresh);
        route("GET", "digital-keys/owner/{owner}", cloud::ownerTokens);
        route("POST", "remotes/cars/vehicles", cloud::remoteVehicles);
        route("POST", "remotes/cars/info", cloud::info);
        route("POST", "remotes/cars/lock", r -> cloud.lock(r, true));
        route("POST", "remotes/cars/unlock", r -> cloud.lock(r, false));
        route("POST", "remotes/cars/is-compatible", cloud::isCompatible);
        route("GET", "mockups/new", cloud::mockup);
        route("POST", "digital-keys", cloud::createKey);
        route("POST", "digital-keys/invitation", cloud::acceptInvitation);
        route("POST", "digital-keys/count-share", cloud::countShare);
        route("POST", "remotes/cars/revoke", cloud::revoke);

        // Stand-ins of the map tab's two outside look-ups, on their own path prefixes.
        route("GET", "maps/api/place/nearbysearch/json", catalog::nearbySearch);
        route("GET", "v3/poi", catalog::chargingStations);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public VehicleServer start() {
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The app's base URL for this server, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Copies of the issue reports received so far (POST reports), in order; read-only. */
    public synchronized List<JsonObject> reports() {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject report : garage.reports()) {
            copies.add(report.deepCopy());
        }
        return copies;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void close() {
        stop();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        VehicleServer server = new VehicleServer(port);
        server.logRequests = true;
        server.start();
        System.out.println("Stand-in server listening on " + server.baseUrl());
        System.out.println("  places:   " + server.baseUrl() + "maps/api/place/nearbysearch/json");
        System.out.println("  stations: " + server.baseUrl() + "v3/poi/");
    }

    // ---- plumbing ------------------------------------------------------------------------------

    private static JsonObject loadSeed() throws IOException {
        try (InputStream in = VehicleServer.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("seed.json is not on the class path beside stubserver/VehicleServer");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private synchronized String newId() {
        return String.format("%08x%016x", idPrefix, ++idCounter);
    }

    private void route(String method, String pattern, Function<Request, Reply> handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private static String[] split(String path) {
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            String origin = "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + getPort() : host);
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), body, origin);
            reply = dispatch(request);
        } catch (ApiException e) {
            reply = Reply.json(e.status, Http.errorBody(e));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.json(500, Http.errorBody(new ApiException(500, "SERVER_ERROR", String.valueOf(e))));
        }
        if (logRequests) {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.location != null) {
            exchange.getResponseHeaders().set("Location", reply.location);
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** One request at a time: the in-memory state needs no finer locking. */
    private synchronized Reply dispatch(Request request) {
        String[] path = split(URLDecoder.decode(request.path.replace("+", "%2B"), StandardCharsets.UTF_8));
        boolean pathKnown = false;
        for (Route route : routes) {
            if (route.matches(path, null)) {
                pathKnown = true;
                if (route.method.equals(request.method)) {
                    route.matches(path, request);
                    return route.handler.apply(request);
                }
            }
        }
        if (pathKnown) {
            throw new ApiException(405, "METHOD_NOT_ALLOWED", request.method + " is not served on " + request.path);
        }
        throw Http.notFound("No such path: " + request.path);
    }
}
