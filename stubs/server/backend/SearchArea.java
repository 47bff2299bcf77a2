package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Search over the catalog: results grouped by kind and paged ("page", 10 a group; as rows with a
 * heading, and as lists under body.all and body.song/album/artist/playlist/podcast), suggestions,
 * recommendations (the most played songs), and each user's recent searches.
 */
final class SearchArea extends Area {
    private static final int PAGE = 10;
    private static final String[] KINDS = {"track", "album", "artist", "playlist", "chart", "podcast", "mood"};
    private static final Map<String, String> HEADINGS = Map.of("track", "Songs", "album", "Albums",
            "artist", "Artists", "playlist", "Playlists", "chart", "Charts", "podcast", "Podcasts", "mood", "Radio");

    /** The key under which the body also lists the results of a kind (charts and moods only in rows and "all"). */
    private static final Map<String, String> KEYS = Map.of("track", "song", "album", "album",
            "artist", "artist", "playlist", "playlist", "podcast", "podcast");

    SearchArea() {
        get("/api/search/suggest/(.*)", call -> obj("data", matches(call, call.part(1)).stream()
                .map(r -> obj("name", Catalog.title(r))).distinct().limit(PAGE).collect(Collectors.toList())));
        get("/api/search/recommendation", call -> ContentArea.entries(call,
                call.catalog.all("track").stream().sorted(Catalog.byPlays()).limit(PAGE).collect(Collectors.toList())));
        post("/api/search/recent", SearchArea::addRecent);
        get("/api/search/recent/delete/([^/]+)", call -> {
            Users.User u = call.users.require(call.part(1));
            synchronized (u) {
                u.recentSearches.clear();
            }
            return ok("recent searches deleted");
        });
        get("/api/search/recent/([^/]+)", SearchArea::recent);
        get("/api/search/(.+)", SearchArea::search);
    }

    /** Catalog records whose title, or artist/album/host name, contains every word of the query. */
    private static List<Map<String, String>> matches(Call call, String query) {
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<Map<String, String>> out = new ArrayList<>();
        for (String kind : KINDS) {
            for (Map<String, String> r : call.catalog.all(kind)) {
                String text = call.catalog.searchText(r);
                boolean all = true;
                for (String w : words) all &= text.contains(w);
                if (all) out.add(r);
            }
        }
        return out;
    }

    private static Object search(Call call) {
        List<Map<String, String>> found = matches(call, call.part(1));
        int page = call.page("page");
        List<Object> rows = new ArrayList<>();
        Map<String, Object> body = obj("rows", rows);
        List<Object> all = new ArrayList<>();
        for (String kind : KINDS) {
            List<Map<String, String>> ofKind = found.stream().filter(r -> r.get("kind").equals(kind))
                    .skip((long) page * PAGE).limit(PAGE).collect(Collectors.toList());
            if (!ofKind.isEmpty()) {
                rows.add(obj("heading", HEADINGS.get(kind), "type", Catalog.TYPE.get(kind), "itype", 1,
                        "items", ContentArea.entries(call, ofKind)));
            }
            List<Object> entries = ContentArea.entries(call, ofKind);
            all.addAll(entries);
            if (KEYS.containsKey(kind)) body.put(KEYS.get(kind), entries);
        }
        body.put("all", all);
        // The video kinds and live events the app also counts: the catalog holds none of them.
        for (String key : List.of("movie", "tvshow", "shortfilm", "shortvideo", "musicvideo", "liveEvent")) {
            body.put(key, List.of());
        }
        return obj("data", obj("head", obj("data", obj("title", call.part(1), "total", found.size(), "page", page)),
                "body", body));
    }

    /** Keeps body.searchText (with body.contentId when a result was picked) for body.userId. */
    private static Object addRecent(Call call) {
        Users.User u = call.users.require(call.text("userId"));
        String text = call.text("searchText");
        if (text == null) text = call.text("query");
        if (text == null) throw new IllegalArgumentException("searchText missing");
        String entry = text + "\t" + (call.text("contentId") == null ? "" : call.text("contentId"));
        synchronized (u) {
            u.recentSearches.remove(entry);
            u.recentSearches.add(0, entry);
        }
        return obj("data", obj("result", true), "message", "added");
    }

    private static Object recent(Call call) {
        Users.User u = call.users.require(call.part(1));
        List<Object> data = new ArrayList<>();
        synchronized (u) {
            for (String entry : u.recentSearches) {
                String[] parts = entry.split("\t", -1);
                Map<String, String> rec = parts[1].isEmpty() ? null : call.catalog.byId(parts[1]);
                Map<String, Object> item = rec == null ? null : call.catalog.item(rec, call.base);
                data.add(obj("searchText", parts[0], "contentId", parts[1],
                        "title", item == null ? parts[0] : item.get("title"),
                        "image", item == null ? "" : item.get("image"),
                        "artist", item == null ? "" : String.join(", ", (List<String>) ((Map<?, ?>) item.get("misc")).get("artist")),
                        "itype", 1, "movierights", "", "userId", Long.parseLong(u.id)));
            }
        }
        return obj("data", data);
    }
}
