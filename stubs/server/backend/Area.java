package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A group of endpoints. Each area registers its routes in its constructor; CatalogServer.AREAS
 * lists the areas, and the first route whose method and pattern match a request answers it.
 */
abstract class Area {
    interface Handler {
        /** The answer, written as JSON (a Map, List, String, Number, Boolean). */
        Object answer(Call call);
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String regex, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    List<Route> routes() {
        return routes;
    }

    protected void get(String regex, Handler h) {
        routes.add(new Route("GET", regex, h));
    }

    protected void post(String regex, Handler h) {
        routes.add(new Route("POST", regex, h));
    }

    protected void put(String regex, Handler h) {
        routes.add(new Route("PUT", regex, h));
    }

    protected void delete(String regex, Handler h) {
        routes.add(new Route("DELETE", regex, h));
    }

    /** A JSON object from key, value pairs, in order. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    /** The plain acknowledgement the app reads as BaseRespModel. */
    static Map<String, Object> ok(String message) {
        return obj("result", true, "code", 200, "message", message);
    }
}
