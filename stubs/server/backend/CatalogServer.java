package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;

/**
 * The stand-in for the app's backend: a small HTTP server on this machine that answers the
 * app's REST calls from the catalog it ships (catalog.tsv) and from what users did since it
 * started (kept in memory). The app reaches it through the ixtania.backend setting.
 *
 * <pre>
 *   String base = CatalogServer.start(0);          // any free port; returns http://127.0.0.1:PORT
 *   System.setProperty("ixtania.backend", base);
 * </pre>
 * or on its own: {@code java -cp target/test-classes backend.CatalogServer 8089}.
 */
public final class CatalogServer {
    /** The areas, each one class of routes; the first matching route answers. */
    static final List<Area> AREAS = List.of(
            new RadioStoryArea(),
            new SearchArea(),
            new StartArea(),
            new HomeArea(),
            new VideoArea(),
            new ShortsArea(),
            new ContentArea(),
            new UserArea(),
            new MyplayArea(),
            new ParkingArea(),
            new HomeDetailArea(),
            new PlayerArea(),
            new LibraryArea(),
            new PaymentArea(),
            new AccountArea(),
            new SocialArea(),
            new BrandArea(),
            new RewardsArea(),
            new EventsArea(),
            new GamesArea(),
            new InAppArea());

    /** A 1x1 PNG served for every image the catalog names. */
    private static final byte[] IMAGE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private static final Map<String, HttpServer> RUNNING = new ConcurrentHashMap<>();
    private static final java.util.concurrent.atomic.AtomicInteger BUSY = new java.util.concurrent.atomic.AtomicInteger();

    private final Catalog catalog = Catalog.load();
    private final Users users = new Users();

    private CatalogServer() {
    }

    /** Starts a server on 127.0.0.1 (port 0: any free one) and returns its base URL. */
    public static String start(int port) throws IOException {
        CatalogServer backend = new CatalogServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> {
            BUSY.incrementAndGet();
            try {
                backend.handle(ex);
            } finally {
                BUSY.decrementAndGet();
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "catalog-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        RUNNING.put(base, server);
        return base;
    }

    /** How many requests the running servers are answering now (tests wait for none before they look). */
    public static int busy() {
        return BUSY.get();
    }

    /** Stops the server that start returned this base URL for. */
    public static void stop(String base) {
        HttpServer server = RUNNING.remove(base);
        if (server != null) server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        String base = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("catalog server at " + base);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", IMAGE);
                return;
            }
            String body;
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            int status = 200;
            Object answer;
            try {
                Call call = new Call(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), body, base, catalog, users);
                answer = dispatch(call);
            } catch (Call.NotFound e) {
                status = 404;
                answer = Map.of("error", e.getMessage());
            } catch (RuntimeException e) {
                status = 400;
                answer = Map.of("error", String.valueOf(e));
            }
            if (answer instanceof PlayerArea.Media media) {
                send(ex, status, media.type(), media.bytes());
                return;
            }
            send(ex, status, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Object dispatch(Call call) {
        for (Area area : AREAS) {
            for (Area.Route route : area.routes()) {
                if (!route.method.equals(call.method)) continue;
                Matcher m = route.pattern.matcher(call.path);
                if (m.matches()) {
                    call.match = m;
                    return route.handler.answer(call);
                }
            }
        }
        throw new Call.NotFound("no route for " + call.method + " " + call.path);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
