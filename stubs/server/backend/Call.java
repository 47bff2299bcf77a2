package backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/** One request as the areas see it: path parts, query, JSON body, and the server's data. */
final class Call {
    final String method;
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    final Object body;
    /** The server's own base URL as the client addressed it, for image and media links. */
    final String base;
    final Catalog catalog;
    final Users users;
    Matcher match;

    Call(String method, String rawPath, String rawQuery, String body, String base, Catalog catalog, Users users) {
        this.method = method;
        this.path = rawPath.replaceAll("/{2,}", "/");
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(decode(k), decode(v));
            }
        }
        this.body = body == null || body.isBlank() ? null : Json.parse(body);
        this.base = base;
        this.catalog = catalog;
        this.users = users;
    }

    /** The n-th group of the route's pattern, URL-decoded. */
    String part(int n) {
        return decode(match.group(n));
    }

    String query(String key, String fallback) {
        String v = query.get(key);
        return v == null || v.isEmpty() ? fallback : v;
    }

    int page(String key) {
        try {
            return Math.max(0, Integer.parseInt(query(key, "0")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A value in the JSON body by path, e.g. field("client_data", "username", "value"). */
    Object field(String... keys) {
        Object at = body;
        for (String k : keys) {
            if (!(at instanceof Map)) return null;
            at = ((Map<?, ?>) at).get(k);
        }
        return at;
    }

    String text(String... keys) {
        Object v = field(keys);
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return v == null ? null : v.toString();
    }

    @SuppressWarnings("unchecked")
    List<Object> list(String... keys) {
        Object v = field(keys);
        return v instanceof List ? (List<Object>) v : List.of();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Answered as 404 with the message. */
    static final class NotFound extends RuntimeException {
        NotFound(String message) {
            super(message);
        }
    }
}
