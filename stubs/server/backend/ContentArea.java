package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Detail pages looked up by id: album, playlist (catalog or a user's), chart, artist, podcast
 * (or audio story) and its episodes, movie, shorts, tv show and episode, music video, audiobook (the catalog
 * holds none of these: 404), song, similar songs (under data.body.similar), and the recommended
 * and trending song lists and the default playlist the player plays on with (most played first). A detail answers
 * {"data": {"head": {"data": item}, "body": {"rows": [entry...], "recomendation": [{"heading", "items": [entry...]}]}}}.
 */
final class ContentArea extends Area {
    /** The episodes of a podcast in one answer. */
    static final int EPISODE_PAGE = 10;

    ContentArea() {
        get("/api/([^/]+)/(album|playlist|chart|podcast|movie|shorts|tvshow|tvshowepisode|musicvideo|audiobook)/detail", call -> detail(call, lookup(call, call.part(2), call.part(1))));
        // The songs the player plays on with after its queue: the most played, as a playlist.
        get("/api/playlist/default", call -> obj("data", obj("head", obj("data", obj("id", "default", "title", "Recommended songs",
                "subtitle", "Most played", "image", call.base + "/img/playlist/default.png")),
                "body", obj("rows", entries(call, mostPlayed(call, 0, PAGE))))));
        get("/api/playlist/([^/]+)", call -> detail(call, lookup(call, "playlist", call.part(1))));
        get("/api/([^/]+)/song/detail", ContentArea::song);
        get("/api/([^/]+)/(?:podcast|audiostory)/episodes/([^/]+)", call -> episodes(call, lookup(call, "podcast", call.part(2))));
        get("/api/playlists/recommended", call -> obj("data", obj("body", obj("similar", entries(call, mostPlayed(call, 0, PAGE))))));
        get("/api/playlists/trending", call -> obj("body", obj("rows", List.of(obj("items",
                entries(call, mostPlayed(call, number(call, "offset", 0), number(call, "limit", PAGE))))))));
        get("/api/(?:content/)?([^/]+)/similar", ContentArea::similar);
        get("/api/([^/]+)/artist[^/]*(?:/.*)?", call -> detail(call, lookup(call, "artist", call.part(1))));
    }

    /** Songs a recommendation list holds when none is asked for. */
    private static final int PAGE = 10;

    /** The songs most played first, from offset, at most limit of them. */
    private static List<Map<String, String>> mostPlayed(Call call, int offset, int limit) {
        return call.catalog.all("track").stream().sorted(Catalog.byPlays()).skip(offset).limit(limit)
                .collect(Collectors.toList());
    }

    private static int number(Call call, String key, int fallback) {
        try {
            return Math.max(0, Integer.parseInt(call.query(key, String.valueOf(fallback))));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The catalog record, or a user's playlist shaped as one; 404 when neither exists. */
    static Map<String, String> lookup(Call call, String kind, String id) {
        Map<String, String> rec = call.catalog.find(kind, id);
        // A chart is a playlist of the catalog's: the chart page loads it as one.
        if (rec == null && kind.equals("playlist")) rec = call.catalog.find("chart", id);
        if (rec == null && kind.equals("playlist")) {
            Users.Playlist p = call.users.playlist(id);
            if (p != null) {
                rec = new java.util.LinkedHashMap<>();
                rec.put("kind", "playlist");
                rec.put("id", p.id);
                rec.put("title", p.title);
                rec.put("tracks", String.join(",", p.tracks));
                rec.put("curator", "You");
                rec.put("uid", call.users.ownerOf(id).id);
            }
        }
        if (rec == null) throw new Call.NotFound("no " + kind + " " + id);
        return rec;
    }

    /** A list entry: the item with the row's view type around it. */
    static Map<String, Object> entry(Call call, Map<String, String> rec) {
        return obj("itype", 1, "type", Catalog.TYPE.get(rec.get("kind")), "itemId", rec.get("id"),
                "data", call.catalog.item(rec, call.base));
    }

    static List<Object> entries(Call call, List<Map<String, String>> recs) {
        return recs.stream().map(r -> entry(call, r)).collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> detail(Call call, Map<String, String> rec) {
        Map<String, Object> head = call.catalog.item(rec, call.base);
        // A user's playlist names its owner (the page lets only the owner edit and share it) and its link.
        if (rec.containsKey("uid")) {
            head.put("uid", rec.get("uid"));
            ((Map<String, Object>) head.get("misc")).put("share", call.base + "/share/playlist/" + rec.get("id"));
        }
        List<Map<String, String>> tracks = call.catalog.tracksOf(rec);
        // Recommendations: others of the same kind in the same language.
        List<Map<String, String>> more = call.catalog.inLanguage(rec.get("kind"), rec.get("lang")).stream()
                .filter(r -> !r.get("id").equals(rec.get("id"))).collect(Collectors.toList());
        return obj("data", obj(
                "head", obj("data", head),
                "body", obj("rows", entries(call, tracks), "recomendation",
                        more.isEmpty() ? List.of() : List.of(obj("heading", "More like this", "itype", 1, "items", entries(call, more))))));
    }

    /**
     * A podcast's episodes: the podcast as head (misc.episodeCount: all its episodes), and one
     * row, the podcast, whose misc.tracks are the episodes of the page asked for ("page", from 1,
     * of EPISODE_PAGE).
     */
    @SuppressWarnings("unchecked")
    private static Object episodes(Call call, Map<String, String> rec) {
        Map<String, Object> item = call.catalog.item(rec, call.base);
        Map<String, Object> misc = (Map<String, Object>) item.get("misc");
        List<Object> all = (List<Object>) misc.get("tracks");
        int from = Math.min(all.size(), (Integer.parseInt(call.query("page", "1")) - 1) * EPISODE_PAGE);
        misc.put("episodeCount", all.size());
        misc.put("tracks", all.subList(from, Math.min(all.size(), from + EPISODE_PAGE)));
        return obj("data", obj("head", obj("data", item),
                "body", obj("rows", List.of(obj("itype", 1, "data", item)))));
    }

    /** A song: its item as head (data and headData, with the stream URL in misc.url). */
    private static Object song(Call call) {
        Map<String, String> rec = call.catalog.byId(call.part(1));
        if (rec == null || !(VideoArea.PLAYABLE.contains(rec.get("kind")) || rec.get("kind").equals("episode"))) rec = lookup(call, "track", call.part(1));
        Map<String, String> song = rec;
        Map<String, Object> item = call.catalog.item(song, call.base);
        // A song has no intro or credits to skip (the download path reads the four marks); a video keeps its own.
        @SuppressWarnings("unchecked") Map<String, Object> misc = (Map<String, Object>) item.get("misc");
        misc.putIfAbsent("skipIntro", Map.of("skipCreditET", 0, "skipCreditST", 0, "skipIntroET", 0, "skipIntroST", 0));
        List<Map<String, String>> similar = similarTo(call, song);
        // The song page's rows (its recommendations), its artist and the playlists holding it.
        Map<String, String> artist = call.catalog.byId(song.getOrDefault("artist", ""));
        List<Object> rows = new ArrayList<>();
        if (!similar.isEmpty()) rows.add(obj("heading", "Similar songs", "itype", 1, "more", similar.size() > 5 ? 1 : 0,
                "type", 21, "items", entries(call, similar)));
        List<Map<String, String>> others = artist == null ? List.of() : call.catalog.tracksOf(artist).stream()
                .filter(t -> !t.get("id").equals(song.get("id"))).collect(Collectors.toList());
        if (!others.isEmpty()) rows.add(obj("heading", "More from " + Catalog.title(artist), "itype", 1, "more", 0,
                "type", 21, "items", entries(call, others)));
        List<Map<String, String>> playlists = call.catalog.all("playlist").stream()
                .filter(p -> call.catalog.tracksOf(p).contains(song)).collect(Collectors.toList());
        return obj("data", obj("head", obj("data", item, "headData", item),
                "body", obj("rows", entries(call, similar), "recomendation", rows,
                        "artist", artist == null ? List.of() : entries(call, List.of(artist)),
                        "playlist", entries(call, playlists))));
    }

    /** Songs of the same genre, most played first, without the song itself. */
    private static List<Map<String, String>> similarTo(Call call, Map<String, String> rec) {
        return call.catalog.all("track").stream()
                .filter(t -> t.get("genre").equals(rec.get("genre")) && !t.get("id").equals(rec.get("id")))
                .sorted(Catalog.byPlays()).collect(Collectors.toList());
    }

    private static Object similar(Call call) {
        Map<String, String> rec = call.catalog.byId(call.part(1));
        if (rec == null) throw new Call.NotFound("no content " + call.part(1));
        List<Map<String, String>> seed = rec.get("kind").equals("track") ? List.of(rec) : call.catalog.tracksOf(rec);
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> t : seed) for (Map<String, String> s : similarTo(call, t)) if (!out.contains(s) && !seed.contains(s)) out.add(s);
        return obj("data", obj("body", obj("similar", entries(call, out))));
    }
}
