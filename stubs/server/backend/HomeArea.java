package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The home listing and what feeds it: rows built from the catalog in the asked language
 * ("lang"), a "Continue listening" row from what the user ("uid") streamed, stream reports, and
 * the continue-where-left list.
 */
final class HomeArea extends Area {
    HomeArea() {
        get("/api/home", HomeArea::home);
        get("/api/bucket/([^/]+)", HomeArea::bucket);
        post("/api/([^/]+)/stream", HomeArea::stream);
        get("/api/([^/]+)/stream", HomeArea::streamedList);
        get("/api/([^/]+)/continue", call -> {
            Users.User u = call.users.require(call.part(1));
            return obj("data", obj("body", obj("rows", ContentArea.entries(call, streamed(call, u)))));
        });
    }

    private static Object home(Call call) {
        String lang = call.query("lang", "");
        String page = call.query("page", "music");
        if (VideoArea.PAGES.containsKey(page)) return VideoArea.page(call, page);
        Catalog c = call.catalog;
        List<Object> rows = new ArrayList<>();
        Users.User u = call.users.find(call.query("uid", null));
        if (!c.all("storyuser").isEmpty()) rows.add(storyRow(call, u));
        if (u != null && !u.streamed.isEmpty()) rows.add(row(call, rows.size(), "Continue listening", streamed(call, u)));
        Map<String, Object> trending = row(call, rows.size(), "Trending songs", trending(c, lang).stream().limit(TRENDING_ROW).collect(Collectors.toList()));
        trending.put("bucketQuery", "trending:" + lang);
        rows.add(trending);
        rows.add(row(call, rows.size(), "New albums", c.inLanguage("album", lang).stream()
                .sorted(Comparator.comparing((Map<String, String> a) -> a.get("year")).reversed()).collect(Collectors.toList())));
        rows.add(row(call, rows.size(), "Top charts", c.inLanguage("chart", lang)));
        rows.add(row(call, rows.size(), "Playlists for you", c.inLanguage("playlist", lang)));
        rows.add(row(call, rows.size(), "Popular artists", c.inLanguage("artist", lang).stream()
                .sorted(Comparator.comparingLong((Map<String, String> a) -> -plays(c, a))).collect(Collectors.toList())));
        rows.add(row(call, rows.size(), "Podcasts", c.inLanguage("podcast", lang)));
        rows.add(row(call, rows.size(), "Events", c.inLanguage("event", lang)));
        rows.add(row(call, rows.size(), "Games", c.inLanguage("game", lang)));
        rows.add(originals(call, c.inLanguage("tvshow", lang)));
        rows.removeIf(r -> ((List<?>) ((Map<?, ?>) r).get("items")).isEmpty());
        return obj("data", obj(
                // head.items: the pages of the home screen (its tabs), each asked for by its "page".
                "head", obj("data", obj("id", page, "title", page, "page", page),
                        "items", List.of(obj("id", "1", "title", "Music", "page", "music", "type", 1))),
                "body", obj("rows", rows)));
    }

    /**
     * The story row, first on the page: each story user (catalog "storyuser") with its stories in
     * misc.post (each story's id and whether the user "uid" has read it, the count of stories and
     * of those read), and the brand hub's brands after the first user.
     */
    private static Map<String, Object> storyRow(Call call, Users.User u) {
        List<Object> items = new ArrayList<>();
        for (Map<String, String> user : call.catalog.all("storyuser")) {
            List<Object> stories = new ArrayList<>();
            int read = 0;
            for (Map<String, String> s : call.catalog.all("story")) {
                if (!user.get("id").equals(s.get("user"))) continue;
                boolean watched = u != null && u.storiesRead.contains(s.get("id"));
                if (watched) read++;
                stories.add(obj("id", s.get("id"), "watch", watched));
            }
            Map<String, Object> post = obj("items", stories, "count", stories.size(), "readCount", read);
            items.add(obj("itype", 1, "itemId", user.get("id"), "data", obj("id", user.get("id"), "title", user.get("name"),
                    "image", call.base + "/img/storyuser/" + user.get("id") + ".png", "misc", obj("post", post))));
            // The brands (isSelreTo) stand after the first story user; a tap opens the brand's page.
            if (items.size() == 1) {
                for (Map<String, String> b : call.catalog.all("brand")) {
                    items.add(obj("itype", 1, "itemId", b.get("id"), "data", obj("id", b.get("id"), "title", b.get("name"),
                            "image", call.base + "/img/brand/" + b.get("id") + ".png", "isSelreTo", true)));
                }
            }
        }
        return obj("id", "stories", "heading", "Stories", "pro_user", "2", "itype", 1, "numrow", 1, "more", 0,
                "image", "", "items", items);
    }

    /**
     * The originals row (itype 47): each show with its first season in orignalItems, the season's
     * videoUrl being the show's trailer.
     */
    private static Map<String, Object> originals(Call call, List<Map<String, String>> shows) {
        List<Object> items = new ArrayList<>();
        for (Map<String, String> show : shows) {
            Map<String, Object> data = call.catalog.item(show, call.base);
            Map<String, Object> season = obj("id", show.get("id"), "title", data.get("title"), "image", data.get("image"));
            items.add(obj("itype", 47, "data", data, "orignalItems", List.of(obj("itype", 47, "data", season,
                    "image", data.get("image"), "videoUrl", call.base + "/media/video/" + show.get("id") + "-trailer.wav",
                    "description", show.getOrDefault("description", "")))));
        }
        return obj("id", "originals", "heading", "Originals", "pro_user", "2", "itype", 47, "numrow", 1, "more", 0,
                "image", "", "items", items);
    }

    /** How many of the trending songs the home row holds; its "more" list pages in the rest. */
    private static final int TRENDING_ROW = 10;

    private static List<Map<String, String>> trending(Catalog c, String lang) {
        return c.inLanguage("track", lang).stream().sorted(Catalog.byPlays()).collect(Collectors.toList());
    }

    /**
     * A page of a row's "more" list: the bucket's items beyond those its home row holds, page
     * "page" (from 1) of "limit" items, as one row of a home listing. The bucket is named by the
     * row's bucketQuery ("trending:lang"); an unknown one has no more items.
     */
    private static Object bucket(Call call) {
        String[] query = call.query("query", "").split(":", 2);
        List<Map<String, String>> rest = !query[0].equals("trending") ? List.of()
                : trending(call.catalog, query.length > 1 ? query[1] : "").stream().skip(TRENDING_ROW).collect(Collectors.toList());
        int size = Integer.parseInt(call.query("limit", "20"));
        int page = Math.max(1, Integer.parseInt(call.query("page", "1")));
        List<Map<String, String>> recs = rest.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList());
        return obj("data", obj("body", obj("rows", List.of(obj("id", call.part(1), "items", ContentArea.entries(call, recs))))));
    }

    private static long plays(Catalog c, Map<String, String> artist) {
        return c.tracksOf(artist).stream().mapToLong(t -> Long.parseLong(t.get("plays"))).sum();
    }

    private static Map<String, Object> row(Call call, int index, String heading, List<Map<String, String>> recs) {
        String type = recs.isEmpty() ? "" : Catalog.TYPE.get(recs.get(0).get("kind"));
        // A row's type is a number in the app's model: a row of events (no code in any file) has none.
        if (!type.matches("\\d*")) type = null;
        // pro_user "2": the row is for every user ("1" subscribers only, "0" free users only).
        return obj("id", "row" + (index + 1), "heading", heading, "pro_user", "2", "type", type, "itype", 1,
                "numrow", 1, "more", recs.size() > 5 ? 1 : 0, "image", "",
                "items", ContentArea.entries(call, recs));
    }

    /** Records a play: the body's contentId goes to the front of the user's streamed list. */
    private static Object stream(Call call) {
        Users.User u = call.users.require(call.part(1));
        String id = call.text("contentId");
        if (id == null) id = call.query("contentId", null);
        if (id == null || call.catalog.byId(id) == null) throw new Call.NotFound("no content " + id);
        synchronized (u) {
            u.streamed.remove(id);
            u.streamed.add(0, id);
        }
        return ok("streamed " + id);
    }

    /**
     * What the user streamed, newest first, as a list of entries (a JSON array): only the ids in
     * "contentId" (comma-separated) when given, at most "limit" of them; page p (from 1) of that
     * size when "page" is given too. An unknown user has streamed nothing. A TV show's episode
     * carries where the user is in the show as its remark ("S2 EP05": its season and episode).
     */
    private static Object streamedList(Call call) {
        Users.User u = call.users.find(call.part(1));
        if (u == null) return List.of();
        List<Map<String, String>> recs = streamed(call, u);
        String ids = call.query("contentId", null);
        if (ids != null && !ids.isEmpty()) {
            List<String> wanted = List.of(ids.split(","));
            recs = recs.stream().filter(r -> wanted.contains(r.get("id"))).collect(Collectors.toList());
        }
        String limit = call.query("limit", null);
        if (limit != null) {
            int size = Integer.parseInt(limit);
            int page = Math.max(1, Integer.parseInt(call.query("page", "1")));
            recs = recs.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList());
        }
        List<Object> entries = new ArrayList<>();
        for (Map<String, String> rec : recs) {
            Map<String, Object> entry = ContentArea.entry(call, rec);
            if (rec.get("kind").equals("tvshowepisode")) {
                entry.put("remark", String.format("S%s EP%02d", rec.get("season"), Integer.parseInt(rec.get("episode"))));
            }
            entries.add(entry);
        }
        return entries;
    }

    private static List<Map<String, String>> streamed(Call call, Users.User u) {
        synchronized (u) {
            return u.streamed.stream().map(call.catalog::byId).collect(Collectors.toList());
        }
    }
}
