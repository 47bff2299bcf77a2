package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The older generation's endpoints, under /myplay/ (the base of its AppInfo urls; its catalog,
 * "ixtania", user, activity, coupon and download bases sit below that). Items are written the way
 * its models read them (Java field names): MediaItem has id, title, albumName, artistName, albumId,
 * mediaType, mediaContentType and images (size key to urls); listings are HomeListingResponse
 * (buckets of HomeListingContent); most answers put their payload under "response".
 * Every answer is computed from the catalog and the users' kept state. There is no payment here:
 * no one is subscribed, so subscribing is never confirmed and saving for offline is refused.
 */
final class MyplayArea extends Area {
    /** Catalog paths, under the base or the catalog, "ixtania" and download bases below it. */
    private static final String P = "/myplay/(?:capi/|ixtania/|download/)?";
    /** The user's own paths. */
    private static final String U = "/myplay/(?:capi/)?user/";

    MyplayArea() {
        get("/myplay/content/video/similar", MyplayArea::similar);
        get("/myplay/artist/detail", MyplayArea::artistDetail);
        get(P + "content/items", MyplayArea::items);
        get(P + "content/tracks", MyplayArea::tracks);
        get(P + "content/detail", MyplayArea::detail);
        get(P + "content/item", call -> obj("response", item(call, record(call, call.query("content_id", "")))));
        get(P + "content/trivia", MyplayArea::trivia);
        get(P + "content/user_fav", call -> obj("response", obj("user_fav",
                isFavourite(call, container(call, call.query("content_id", ""))) ? 1 : 0)));
        get(P + "content/counts", MyplayArea::counts);
        get(P + "content/stream", MyplayArea::stream);
        get(P + "content/language/app_local_lang", MyplayArea::appLanguages);
        get(P + "home/listing", MyplayArea::listing);
        get(P + "home/bucket", MyplayArea::bucket);
        get(P + "search", MyplayArea::search);
        get(P + "search/suggest", MyplayArea::suggest);
        get(P + "discover", MyplayArea::discover);
        get(P + "discover/moods", call -> obj("response", moods(call)));
        get(P + "podcast/detail", MyplayArea::podcastDetail);
        get(P + "podcast/similar", MyplayArea::podcastSimilar);
        get(P + "artist/bucket", MyplayArea::artistBucket);
        get(P + "video/playlist", MyplayArea::videoPlaylist);
        get(P + "share", MyplayArea::share);
        get(P + "share/app", call -> obj("response", obj("text", "Listen with me", "url", call.base + "/myplay/app")));
        get("/myplay/languages", MyplayArea::languages);
        get("/myplay/(?:user/)?genres", MyplayArea::genreList);
        get("/myplay/genres/categories", MyplayArea::categories);
        get("/myplay/config", MyplayArea::config);
        post("/myplay/(app/install|analytics/event)", call -> ack(call.part(1) + " " + call.users.keep(call.body) + " received"));
        post("/myplay/user/form", MyplayArea::form);
        // The event SDK (app.analytics.sdk) posts each saved event to /analytics/<service>/event.
        post("/analytics/([^/]+)/event", call -> ack("event " + call.users.keep(obj("service", call.part(1), "event", call.body)) + " received"));
        // DataManager's play ping: a play of cid by user uid.
        get("/mediaEventv2\\.py", MyplayArea::ping);
        post("/myplay/activity/?", MyplayArea::activity);
        get(U + "recent", MyplayArea::recent);
        post(U + "stream", MyplayArea::streamed);
        post(U + "favourite", MyplayArea::favourite);
        post(U + "follow", MyplayArea::follow);
        post(U + "badges", MyplayArea::badges);
        get(U + "favourites", MyplayArea::favourites);
        get(U + "profile", MyplayArea::profile);
        get(U + "leaderboard", MyplayArea::leaderboard);
        get(U + "settings", call -> obj("response", user(call, call.query("user_id", "")).settings));
        get(U + "languages", MyplayArea::savedLanguages);
        post(U + "languages", MyplayArea::saveLanguages);
        post(U + "continue_listening", MyplayArea::continueListening);
        post(U + "otp", MyplayArea::otp);
        post(U + "login", MyplayArea::login);
        post(U + "forgot-password", MyplayArea::forgotPassword);
        get(U + "playlists", MyplayArea::playlists);
        get(U + "playlists/revision", call -> obj("response", obj("revision", revision(user(call, call.query("user_id", ""))))));
        post(U + "playlists/sync", MyplayArea::syncPlaylists);
        post(U + "playlist", MyplayArea::playlistAction);
        get(U + "playlist/tracks", MyplayArea::playlistTracks);
        get(P + "subscription/(?:status|check)", MyplayArea::subscriptionStatus);
        post(P + "subscription/subscribe", call -> obj("response", obj("code", "0",
                "message", "The payment was not completed, so no subscription was started.")));
        post(P + "subscription/unsubscribe", call -> obj("response", obj("code", "0", "message", "There is no subscription to end.")));
        get(P + "subscription/plans", MyplayArea::plans);
        get(P + "payment/status", call -> obj("response", obj("status", "unpaid")));
        post("/myplay/coupon/[a-z_]+", call -> obj("response", obj("code", 0, "message", "This coupon is not valid.")));
        get(P + "url", MyplayArea::downloadUrl);
        // The mobile network's answer: the line signed in by OTP last (none before), no SIM id.
        get("/myplay/pay/telco", call -> obj("response", obj("msisdn", call.users.lineMobile(), "imsi", "")));
    }

    // ---- items ----

    /** The media type names the app's MediaType reads, by catalog kind. */
    private static final Map<String, String> MEDIA_TYPE = Map.of("track", "track", "album", "album",
            "playlist", "playlist", "chart", "playlist", "artist", "artist", "podcast", "podcast", "episode", "track");

    /** The kinds a type name the app sends (song, album ...) stands for. */
    static List<String> kinds(String type) {
        switch (type == null ? "" : type.toLowerCase(Locale.ROOT)) {
            case "song": case "songs": case "track": case "tracks": case "21": return List.of("track");
            case "album": case "albums": case "1": return List.of("album");
            case "playlist": case "playlists": case "55": case "vplaylist": return List.of("playlist", "chart");
            case "chart": case "charts": return List.of("chart");
            case "artist": case "artists": case "artist_old": return List.of("artist");
            case "podcast": case "podcasts": case "podcast_album": return List.of("podcast");
            case "episode": case "episodes": return List.of("episode");
            case "video": case "videos": case "video_playlist": return List.of();
            default: return List.of("track", "album", "playlist", "chart", "artist", "podcast");
        }
    }

    static Map<String, Object> item(Call call, Map<String, String> rec) {
        Map<String, String> album = call.catalog.byId(rec.get("album"));
        Map<String, String> artist = call.catalog.byId(rec.get("artist"));
        String kind = rec.get("kind");
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", Long.parseLong(rec.get("id")));
        item.put("title", Catalog.title(rec));
        item.put("albumName", album != null ? Catalog.title(album) : kind.equals("album") ? Catalog.title(rec) : "");
        item.put("albumId", album != null ? Long.parseLong(album.get("id")) : 0L);
        item.put("artistName", artist != null ? Catalog.title(artist) : rec.getOrDefault("host", rec.getOrDefault("curator", "")));
        item.put("type", kind);
        item.put("mediaType", MEDIA_TYPE.get(kind));
        item.put("mediaContentType", kind.equals("podcast") || kind.equals("episode") ? "podcast" : "music");
        item.put("language", rec.getOrDefault("lang", ""));
        item.put("genre", rec.getOrDefault("genre", ""));
        item.put("imageUrl", image(call, rec));
        item.put("images", images(call, rec));
        if (rec.containsKey("duration")) item.put("duration", Long.parseLong(rec.get("duration")));
        if (!kind.equals("track") && !kind.equals("episode")) item.put("trackCount", call.catalog.tracksOf(rec).size());
        return item;
    }

    static List<Object> items(Call call, List<Map<String, String>> recs) {
        return recs.stream().map(r -> item(call, r)).collect(Collectors.toList());
    }

    static String image(Call call, Map<String, String> rec) {
        return call.base + "/img/" + rec.get("kind") + "/" + rec.get("id") + ".png";
    }

    /** Artwork by size key, as the old image resolver asks for them. */
    static Map<String, Object> images(Call call, Map<String, String> rec) {
        String url = image(call, rec);
        return obj("150x150", List.of(url), "300x300", List.of(url), "500x500", List.of(url));
    }

    static Map<String, String> record(Call call, String id) {
        Map<String, String> rec = call.catalog.byId(id);
        if (rec == null) throw new Call.NotFound("no content " + id);
        return rec;
    }

    /** One page of records: from "start" (1 is the first; or "page" of "length"), "length" long. */
    static List<Map<String, String>> page(Call call, List<Map<String, String>> recs) {
        int length = call.page("length") > 0 ? call.page("length") : call.page("size") > 0 ? call.page("size") : 30;
        int start = call.query.containsKey("start") ? Math.max(0, call.page("start") - 1)
                : Math.max(0, call.page("page") - 1) * length;
        return recs.stream().skip(start).limit(length).collect(Collectors.toList());
    }

    static Map<String, Object> itemPage(Call call, List<Map<String, String>> recs) {
        return obj("response", obj("mediaItems", items(call, page(call, recs)), "totalCount", recs.size()));
    }

    /** Items of a type, most played first; filtered by language, genre and artist when asked. */
    private static Object items(Call call) {
        List<String> kinds = kinds(call.query("type", ""));
        String lang = call.query("lang", "");
        String genre = call.query("genre", "");
        String artistId = call.query("artist_id", "");
        List<Map<String, String>> recs = new ArrayList<>();
        for (String kind : kinds) recs.addAll(call.catalog.inLanguage(kind, lang));
        recs = recs.stream()
                .filter(r -> genre.isEmpty() || genre.equalsIgnoreCase(r.get("genre")))
                .filter(r -> artistId.isEmpty() || artistId.equals(r.get("artist")))
                .sorted(Comparator.comparingLong((Map<String, String> r) -> plays(call, r)).reversed())
                .collect(Collectors.toList());
        return itemPage(call, recs);
    }

    /** How often an item was played: a track's plays, a set's summed over its tracks. */
    static long plays(Call call, Map<String, String> rec) {
        if (rec.containsKey("plays")) return Long.parseLong(rec.get("plays"));
        if (rec.get("kind").equals("episode") || rec.get("kind").equals("track")) return 0;
        return call.catalog.tracksOf(rec).stream().mapToLong(t -> Long.parseLong(t.getOrDefault("plays", "0"))).sum();
    }

    /** The songs of an album, playlist (a user's too), chart, artist or podcast. */
    private static Object tracks(Call call) {
        Map<String, String> rec = container(call, call.query("content_id", ""));
        return itemPage(call, call.catalog.tracksOf(rec));
    }

    /** A catalog record, or a user's playlist shaped as one. */
    static Map<String, String> container(Call call, String id) {
        Map<String, String> rec = call.catalog.byId(id);
        if (rec != null) return rec;
        return ContentArea.lookup(call, "playlist", id);
    }

    /**
     * A song's details (MediaTrackDetails), or a set's (MediaSetDetails) with its songs as the
     * player's tracks.
     */
    private static Object detail(Call call) {
        Map<String, String> rec = container(call, call.query("content_id", ""));
        String kind = rec.get("kind");
        Map<String, Object> d = item(call, rec);
        d.put("contentId", Long.parseLong(rec.get("id")));
        d.put("bigImageUrl", image(call, rec));
        Map<String, String> album = call.catalog.byId(rec.get("album"));
        d.put("releaseYear", rec.getOrDefault("year", rec.getOrDefault("released", album != null ? album.getOrDefault("year", "") : "")));
        d.put("description", rec.getOrDefault("description", ""));
        if (kind.equals("track") || kind.equals("episode")) {
            d.put("singers", d.get("artistName"));
            d.put("favorite", isFavourite(call, rec));
        } else {
            List<Object> tracks = items(call, call.catalog.tracksOf(rec));
            d.put("tracks", tracks);
            d.put("numberOfTracks", tracks.size());
            d.put("trackCount", tracks.size());
        }
        return obj("response", d);
    }

    private static boolean isFavourite(Call call, Map<String, String> rec) {
        if (call.query("user_id", "").isEmpty()) return false;
        Users.User u = user(call, call.query("user_id", ""));
        synchronized (u) {
            return u.favourites.getOrDefault(Catalog.TYPE.get(rec.get("kind")), List.of()).contains(rec.get("id"));
        }
    }

    /**
     * Play and favourite counts of the item named in "content" ({"song": "101"}): its plays, and
     * whether the asking user favourited it.
     */
    @SuppressWarnings("unchecked")
    private static Object counts(Call call) {
        Object asked = Json.parse(call.query("content", "{}"));
        if (!(asked instanceof Map) || ((Map<String, Object>) asked).isEmpty()) throw new IllegalArgumentException("content missing");
        String id = String.valueOf(((Map<String, Object>) asked).values().iterator().next());
        Map<String, String> rec = container(call, id);
        return obj("response", obj("data", List.of(obj("playcount", plays(call, rec), "favoritecount", isFavourite(call, rec) ? 1 : 0))));
    }

    /** Lines about a song: how often it was played, its album and year, its artist and genre. */
    private static Object trivia(Call call) {
        Map<String, String> rec = record(call, call.query("content_id", ""));
        List<String> lines = new ArrayList<>();
        lines.add(Catalog.title(rec) + " has been played " + rec.getOrDefault("plays", "0") + " times.");
        Map<String, String> album = call.catalog.byId(rec.get("album"));
        if (album != null) lines.add("It is on the album " + Catalog.title(album) + " (" + album.getOrDefault("year", "") + ").");
        Map<String, String> artist = call.catalog.byId(rec.get("artist"));
        if (artist != null) {
            lines.add(Catalog.title(artist) + " has " + call.catalog.tracksOf(artist).size() + " songs in the catalog.");
        }
        if (rec.containsKey("genre")) lines.add("Genre: " + rec.get("genre") + ".");
        return obj("response", obj("trivia", lines));
    }

    /** Where to stream an item from, valid for an hour. */
    private static Object stream(Call call) {
        Map<String, String> rec = record(call, call.query("content_id", ""));
        String kind = rec.get("kind");
        if (!kind.equals("track") && !kind.equals("episode")) throw new IllegalArgumentException("not playable: " + kind);
        String url = call.base + "/media/" + kind + "/" + rec.get("id") + ".mp3";
        return obj("node", obj("data", obj("url", url, "ttl", 3600, "videoUrl", url, "thumbnailUrl", image(call, rec),
                "fallbackUrl", url)));
    }

    /**
     * Items like the one asked for: other tracks by the same artist first, then others in the
     * same language, most played first, less those in "exclude" (comma separated); start and
     * length page through them.
     */
    static Object similar(Call call) {
        Map<String, String> rec = call.catalog.byId(call.query("content_id", ""));
        if (rec == null) throw new Call.NotFound("no content " + call.query("content_id", ""));
        Set<String> excluded = new LinkedHashSet<>(List.of(call.query("exclude", "").split(",")));
        List<Map<String, String>> same = new ArrayList<>();
        for (Map<String, String> t : call.catalog.all("track")) {
            if (!t.get("id").equals(rec.get("id")) && t.get("artist") != null && t.get("artist").equals(rec.get("artist"))) same.add(t);
        }
        call.catalog.inLanguage("track", rec.get("lang")).stream()
                .sorted(Catalog.byPlays())
                .filter(t -> !t.get("id").equals(rec.get("id")) && !same.contains(t))
                .forEach(same::add);
        int start = call.page("start");
        int length = call.page("length") == 0 ? 30 : call.page("length");
        List<Object> items = same.stream().filter(t -> !excluded.contains(t.get("id"))).skip(start).limit(length)
                .map(t -> item(call, t)).collect(Collectors.toList());
        return obj("catalog", obj("mediaItems", items));
    }

    /** An artist's header: {"response": {id, name, followersCount, images}}. */
    static Object artistDetail(Call call) {
        Map<String, String> rec = call.catalog.find("artist", call.query("artist_id", ""));
        if (rec == null) throw new Call.NotFound("no artist " + call.query("artist_id", ""));
        return obj("response", obj("id", Long.parseLong(rec.get("id")), "name", Catalog.title(rec),
                "followersCount", plays(call, rec) / 100, "images", images(call, rec)));
    }

    // ---- listings ----

    /** One bucket entry as HomeListingContent: type "1" an album, "playlist" a playlist or chart ... */
    static Map<String, Object> content(Call call, Map<String, String> rec) {
        String kind = rec.get("kind");
        String type = kind.equals("album") ? "1" : kind.equals("chart") ? "playlist" : kind.equals("track") ? "21" : kind;
        return obj("id", Long.parseLong(rec.get("id")), "contentId", Long.parseLong(rec.get("id")), "type", type,
                "title", Catalog.title(rec), "name", Catalog.title(rec), "imageUrl", image(call, rec));
    }

    static Map<String, Object> bucketOf(Call call, String id, String title, String type, List<Map<String, String>> recs) {
        List<Object> contents = recs.stream().map(r -> content(call, r)).collect(Collectors.toList());
        return obj("id", id, "bucketId", id, "title", title, "type", type, "listType", type, "contents", contents);
    }

    /** The records a bucket id stands for: a named bucket, or a set's songs. */
    static List<Map<String, String>> bucketRecords(Call call, String id, String lang) {
        Comparator<Map<String, String>> mostPlayed = Comparator.comparingLong((Map<String, String> r) -> plays(call, r)).reversed();
        switch (id) {
            case "charts": return call.catalog.inLanguage("chart", lang);
            case "playlists": return call.catalog.inLanguage("playlist", lang);
            case "artists": return call.catalog.inLanguage("artist", lang).stream().sorted(mostPlayed).collect(Collectors.toList());
            case "podcasts": return call.catalog.inLanguage("podcast", lang);
            case "albums": return call.catalog.inLanguage("album", lang).stream()
                    .sorted(Comparator.comparing((Map<String, String> r) -> r.getOrDefault("year", "")).reversed())
                    .collect(Collectors.toList());
            case "songs": return call.catalog.inLanguage("track", lang).stream().sorted(mostPlayed).collect(Collectors.toList());
            default: return call.catalog.tracksOf(container(call, id));
        }
    }

    /** A listing screen's buckets by name; only its first page has any. */
    private static Object listing(Call call) {
        String name = call.query("name", "home");
        String lang = call.query("lang", "");
        List<Object> buckets = new ArrayList<>();
        if (Math.max(1, call.page("page")) == 1) {
            switch (name) {
                case "home":
                    buckets.add(bucketOf(call, "charts", "Top charts", "playlist", bucketRecords(call, "charts", lang)));
                    buckets.add(bucketOf(call, "albums", "New albums", "album", bucketRecords(call, "albums", lang)));
                    buckets.add(bucketOf(call, "playlists", "Playlists", "playlist", bucketRecords(call, "playlists", lang)));
                    buckets.add(bucketOf(call, "artists", "Artists", "artist", bucketRecords(call, "artists", lang)));
                    buckets.add(bucketOf(call, "podcasts", "Podcasts", "podcast", bucketRecords(call, "podcasts", lang)));
                    break;
                case "playlists":
                    buckets.add(bucketOf(call, "playlists", "Editors' playlists", "playlist", bucketRecords(call, "playlists", lang)));
                    buckets.add(bucketOf(call, "charts", "Charts", "playlist", bucketRecords(call, "charts", lang)));
                    break;
                case "radio":
                    buckets.add(bucketOf(call, "artists", "Artist radio", "artist", bucketRecords(call, "artists", lang)));
                    buckets.add(bucketOf(call, "charts", "Chart radio", "era_radio", bucketRecords(call, "charts", lang)));
                    break;
                case "charts":
                    for (Map<String, String> chart : call.catalog.inLanguage("chart", lang)) {
                        buckets.add(bucketOf(call, chart.get("id"), Catalog.title(chart), "chart", call.catalog.tracksOf(chart)));
                    }
                    break;
                case "new_releases":
                    for (Map<String, String> language : call.catalog.all("language")) {
                        List<Map<String, String>> albums = bucketRecords(call, "albums", language.get("code"));
                        if (!albums.isEmpty()) buckets.add(bucketOf(call, "albums_" + language.get("code"), language.get("name"), "album", albums));
                    }
                    break;
                case "genres":
                    for (String genre : genres(call)) {
                        List<Map<String, String>> albums = call.catalog.all("album").stream()
                                .filter(a -> genre.equals(a.get("genre"))).collect(Collectors.toList());
                        buckets.add(bucketOf(call, "genre_" + genre, genre, "album", albums));
                    }
                    break;
                case "genre": {
                    String genre = call.query("genre", "");
                    List<Map<String, String>> recs = new ArrayList<>();
                    for (String kind : kinds(call.query("type", ""))) {
                        for (Map<String, String> r : call.catalog.inLanguage(kind, lang)) {
                            if (genre.isEmpty() || genre.equalsIgnoreCase(r.get("genre"))) recs.add(r);
                        }
                    }
                    buckets.add(bucketOf(call, "genre_" + genre, genre.isEmpty() ? "All" : genre, call.query("type", ""), recs));
                    break;
                }
                case "search":
                    buckets.add(bucketOf(call, "search", call.query("query", ""), "song", matches(call, call.query("query", ""), List.of("track"))));
                    break;
                default:
                    throw new Call.NotFound("no listing " + name);
            }
        }
        return obj("response", obj("title", name, "data", buckets, "totalPages", 1, "pageToken", ""));
    }

    /** One bucket on its own page. */
    private static Object bucket(Call call) {
        String id = call.query("id", "");
        List<Map<String, String>> recs = Math.max(1, call.page("page")) == 1 ? bucketRecords(call, id, call.query("lang", "")) : List.of();
        Map<String, String> rec = call.catalog.byId(id);
        String title = rec != null ? Catalog.title(rec) : id;
        return obj("response", obj("title", title, "bucketName", title,
                "contents", recs.stream().map(r -> content(call, r)).collect(Collectors.toList())));
    }

    static List<String> genres(Call call) {
        return call.catalog.all("album").stream().map(a -> a.getOrDefault("genre", "")).filter(g -> !g.isEmpty())
                .distinct().sorted().collect(Collectors.toList());
    }

    // ---- search and discovery ----

    /** Records of the kinds whose text has every word of the query, most played first. */
    static List<Map<String, String>> matches(Call call, String query, List<String> kinds) {
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<Map<String, String>> found = new ArrayList<>();
        for (String kind : kinds) {
            for (Map<String, String> r : call.catalog.all(kind)) {
                String text = call.catalog.searchText(r);
                boolean all = true;
                for (String w : words) all &= text.contains(w);
                if (all) found.add(r);
            }
        }
        found.sort(Comparator.comparingLong((Map<String, String> r) -> plays(call, r)).reversed());
        return found;
    }

    private static Object search(Call call) {
        String query = call.query("query", "").trim();
        List<Map<String, String>> found = query.isEmpty() ? List.of() : matches(call, query, kinds(call.query("type", "")));
        return obj("response", obj("query", query, "type", call.query("type", ""), "mediaItems", items(call, page(call, found)),
                "totalCount", found.size()));
    }

    /** Items with a word starting with what was typed, at most "length" (10 without). */
    private static Object suggest(Call call) {
        String typed = call.query("query", "").trim().toLowerCase(Locale.ROOT);
        List<Map<String, String>> found = new ArrayList<>();
        if (!typed.isEmpty()) {
            for (String kind : kinds(call.query("type", ""))) {
                for (Map<String, String> r : call.catalog.all(kind)) {
                    for (String word : call.catalog.searchText(r).split("\\s+")) {
                        if (word.startsWith(typed)) {
                            found.add(r);
                            break;
                        }
                    }
                }
            }
        }
        int length = call.page("length") > 0 ? call.page("length") : 10;
        return obj("response", obj("query", typed, "mediaItems", items(call, found.stream().limit(length).collect(Collectors.toList())),
                "totalCount", found.size()));
    }

    /** The moods a discovery can start from: the catalog's genres, numbered. */
    static List<Object> moods(Call call) {
        List<Object> moods = new ArrayList<>();
        List<String> genres = genres(call);
        for (int k = 0; k < genres.size(); k++) moods.add(obj("id", k + 1, "name", genres.get(k)));
        return moods;
    }

    /** Songs for a discovery: of the mood's (genre's) and genre's kind, in the language and era asked. */
    private static Object discover(Call call) {
        String mood = call.query("mood", "");
        String genre = call.query("genre", "");
        String lang = call.query("lang", "");
        int from = call.page("era_from");
        int to = call.page("era_to") == 0 ? Integer.MAX_VALUE : call.page("era_to");
        List<Map<String, String>> songs = call.catalog.inLanguage("track", lang).stream()
                .filter(t -> mood.isEmpty() || mood.equalsIgnoreCase(t.get("genre")))
                .filter(t -> genre.isEmpty() || genre.equalsIgnoreCase(t.get("genre")))
                .filter(t -> {
                    Map<String, String> album = call.catalog.byId(t.get("album"));
                    int year = album == null ? 0 : Integer.parseInt(album.getOrDefault("year", "0"));
                    return year >= from && year <= to;
                })
                .sorted(Catalog.byPlays()).collect(Collectors.toList());
        return itemPage(call, songs);
    }

    // ---- podcasts, artists, videos, sharing ----

    static Map<String, Object> podcast(Call call, Map<String, String> rec) {
        return obj("id", rec.get("id"), "albumId", rec.get("id"), "title", Catalog.title(rec), "albumName", Catalog.title(rec),
                "imageUrl", image(call, rec), "primaryText", rec.getOrDefault("host", ""),
                "secondaryText", rec.getOrDefault("description", ""), "artistName", rec.getOrDefault("host", ""),
                "language", rec.getOrDefault("lang", ""), "episodeCount", String.valueOf(call.catalog.tracksOf(rec).size()));
    }

    private static Object podcastDetail(Call call) {
        Map<String, String> rec = call.catalog.find("podcast", call.query("content_id", ""));
        if (rec == null) throw new Call.NotFound("no podcast " + call.query("content_id", ""));
        return obj("response", obj("podcast", podcast(call, rec), "content", item(call, rec),
                "episodeList", obj("items", items(call, call.catalog.tracksOf(rec)))));
    }

    /** Other podcasts, those in the same language first. */
    private static Object podcastSimilar(Call call) {
        Map<String, String> rec = call.catalog.find("podcast", call.query("content_id", ""));
        if (rec == null) throw new Call.NotFound("no podcast " + call.query("content_id", ""));
        List<Object> similar = call.catalog.all("podcast").stream().filter(p -> !p.get("id").equals(rec.get("id")))
                .sorted(Comparator.comparing((Map<String, String> p) -> !p.getOrDefault("lang", "").equals(rec.get("lang"))))
                .map(p -> podcast(call, p)).collect(Collectors.toList());
        return obj("response", obj("podcasts", similar));
    }

    /** An artist's songs, albums, playlists holding their songs, podcasts they host, and artists of their genre. */
    private static Object artistBucket(Call call) {
        Map<String, String> artist = call.catalog.find("artist", call.query("artist_id", ""));
        if (artist == null) throw new Call.NotFound("no artist " + call.query("artist_id", ""));
        String id = artist.get("id");
        List<Map<String, String>> songs = call.catalog.tracksOf(artist);
        Set<String> songIds = songs.stream().map(s -> s.get("id")).collect(Collectors.toSet());
        List<Map<String, String>> albums = call.catalog.all("album").stream().filter(a -> id.equals(a.get("artist"))).collect(Collectors.toList());
        List<Map<String, String>> playlists = new ArrayList<>();
        for (String kind : List.of("playlist", "chart")) {
            for (Map<String, String> p : call.catalog.all(kind)) {
                if (call.catalog.tracksOf(p).stream().anyMatch(t -> songIds.contains(t.get("id")))) playlists.add(p);
            }
        }
        List<Map<String, String>> podcasts = call.catalog.all("podcast").stream()
                .filter(p -> Catalog.title(artist).equals(p.get("host"))).collect(Collectors.toList());
        List<Map<String, String>> similar = call.catalog.all("artist").stream()
                .filter(a -> !a.get("id").equals(id) && a.getOrDefault("genre", "").equals(artist.get("genre"))).collect(Collectors.toList());
        return obj("response", obj("songs", items(call, songs), "albums", items(call, albums), "playlists", items(call, playlists),
                "podcasts", items(call, podcasts), "similarArtists", items(call, similar)));
    }

    /** A video playlist: the catalog has no videos, so any playlist asked for has none. */
    private static Object videoPlaylist(Call call) {
        Map<String, String> rec = container(call, call.query("id", ""));
        return obj("response", obj("content", content(call, rec), "videos", List.of()));
    }

    private static Object share(Call call) {
        Map<String, String> rec = container(call, call.query("content_id", ""));
        String url = call.base + "/share/" + MEDIA_TYPE.getOrDefault(rec.get("kind"), "playlist") + "/" + rec.get("id");
        return obj("response", obj("url", url, "text", "Listen to " + Catalog.title(rec) + ": " + url));
    }

    // ---- languages, genres, settings ----

    private static Object languages(Call call) {
        List<Object> list = call.catalog.all("language").stream()
                .map(l -> obj("id", l.get("code"), "name", l.get("name"))).collect(Collectors.toList());
        return obj("response", list);
    }

    /** The languages the app can be shown in, as {"items": [{code, name, nativeName}]}. */
    private static Object appLanguages(Call call) {
        List<Object> list = call.catalog.all("language").stream()
                .map(l -> obj("code", l.get("code"), "name", l.get("name"), "nativeName", l.getOrDefault("native", l.get("name"))))
                .collect(Collectors.toList());
        return obj("items", list);
    }

    private static Object genreList(Call call) {
        List<Object> list = new ArrayList<>();
        List<String> genres = genres(call);
        for (int k = 0; k < genres.size(); k++) list.add(obj("id", k + 1, "name", genres.get(k)));
        return obj("response", list);
    }

    /** The genres, and per language the genres its songs are in. */
    private static Object categories(Call call) {
        List<Object> perLanguage = new ArrayList<>();
        for (Map<String, String> l : call.catalog.all("language")) {
            List<String> genres = call.catalog.inLanguage("track", l.get("code")).stream().map(t -> t.getOrDefault("genre", ""))
                    .filter(g -> !g.isEmpty()).distinct().sorted().collect(Collectors.toList());
            if (!genres.isEmpty()) perLanguage.add(obj("language", l.get("code"), "genres", genres));
        }
        return obj("response", obj("categories", genres(call), "categoryGenres", perLanguage));
    }

    /** The app's settings: where its endpoints are, and the languages it offers. */
    private static Object config(Call call) {
        String base = call.base + "/myplay/";
        return obj("response", obj("base_url", base, "stream_url", base + "content/stream",
                "languages", call.catalog.all("language").stream().map(l -> l.get("code")).collect(Collectors.toList())));
    }

    /** The old app's user by its id: a known user, or one kept for that id. */
    static Users.User user(Call call, String id) {
        if (id == null || id.isEmpty()) throw new IllegalArgumentException("user_id missing");
        Users.User u = call.users.find(id);
        return u != null ? u : call.users.forDevice("myplay:" + id);
    }

    private static Map<String, Object> ack(String message) {
        return obj("response", obj("code", 1, "message", message));
    }

    @SuppressWarnings("unchecked")
    private static Object savedLanguages(Call call) {
        Users.User u = user(call, call.query("user_id", ""));
        Object saved;
        synchronized (u) {
            saved = u.settings.get("languages");
        }
        return obj("response", obj("languages", saved instanceof List ? saved : List.of()));
    }

    /** Keeps the languages (comma-separated codes) the user chose; unknown codes are refused. */
    private static Object saveLanguages(Call call) {
        Users.User u = user(call, call.text("user_id"));
        Set<String> known = call.catalog.all("language").stream().map(l -> l.get("code")).collect(Collectors.toSet());
        List<String> codes = new ArrayList<>();
        for (String code : String.valueOf(call.text("languages")).split(",")) {
            code = code.trim();
            if (code.isEmpty()) continue;
            if (!known.contains(code)) throw new IllegalArgumentException("unknown language " + code);
            codes.add(code);
        }
        synchronized (u) {
            u.settings.put("languages", codes);
        }
        return ack("languages saved");
    }

    private static Object continueListening(Call call) {
        Users.User u = user(call, call.text("user_id"));
        List<Object> items = call.list("items");
        synchronized (u) {
            u.settings.put("continue_listening", items);
        }
        return ack("saved " + items.size());
    }

    /** Clears the user's listening history ("del"). */
    private static Object activity(Call call) {
        Users.User u = user(call, call.query("user_id", ""));
        if (!"del".equals(call.query("action", ""))) throw new IllegalArgumentException("unknown action " + call.query("action", ""));
        synchronized (u) {
            u.streamed.clear();
        }
        return ack("history cleared");
    }

    /** Adds a played item to the top of the user's listening history (each item once). */
    private static Object streamed(Call call) {
        Users.User u = user(call, call.text("user_id"));
        Map<String, String> rec = record(call, String.valueOf(call.text("content_id")));
        synchronized (u) {
            u.streamed.remove(rec.get("id"));
            u.streamed.add(0, rec.get("id"));
        }
        return ack("played " + Catalog.title(rec));
    }

    /** A play ping (uevent=play of cid for uid): the item goes to the top of the user's history. */
    private static Object ping(Call call) {
        if (!"play".equals(call.query("uevent", ""))) throw new IllegalArgumentException("unknown uevent " + call.query("uevent", ""));
        Users.User u = user(call, call.query("uid", ""));
        Map<String, String> rec = record(call, call.query("cid", ""));
        synchronized (u) {
            u.streamed.remove(rec.get("id"));
            u.streamed.add(0, rec.get("id"));
        }
        return ack("play of " + Catalog.title(rec) + " counted");
    }

    /** Keeps a form the user sent. */
    private static Object form(Call call) {
        Users.User u = user(call, call.text("user_id"));
        Object fields = call.field("fields");
        if (!(fields instanceof Map)) throw new IllegalArgumentException("no fields");
        synchronized (u) {
            u.forms.add(fields);
            return ack("form " + u.forms.size() + " received");
        }
    }

    /** The user's action on an item: the first of each action earns its badge, which the message names. */
    private static Object badges(Call call) {
        Users.User u = user(call, call.text("user_id"));
        Map<String, String> rec = container(call, String.valueOf(call.text("content_id")));
        String action = String.valueOf(call.text("action"));
        synchronized (u) {
            if (!u.badges.add(action)) return ack("No new badge.");
        }
        return ack("New badge: first " + action + " (" + Catalog.title(rec) + ")");
    }

    private static Object recent(Call call) {
        Users.User u = user(call, call.query("user_id", ""));
        List<Map<String, String>> recs = new ArrayList<>();
        synchronized (u) {
            for (String id : u.streamed) {
                Map<String, String> r = call.catalog.byId(id);
                if (r != null) recs.add(r);
            }
        }
        return itemPage(call, recs);
    }

    // ---- favourites, profile ----

    /** Adds or removes a favourite; the app's type name is taken from the catalog record. */
    private static Object favourite(Call call) {
        Users.User u = user(call, call.text("user_id"));
        Map<String, String> rec = container(call, String.valueOf(call.text("content_id")));
        String type = Catalog.TYPE.getOrDefault(rec.get("kind"), "55");
        boolean add = "add".equals(call.text("action"));
        synchronized (u) {
            List<String> list = u.favourites.computeIfAbsent(type, t -> new ArrayList<>());
            boolean had = list.remove(rec.get("id"));
            if (add) list.add(0, rec.get("id"));
            else if (!had) return obj("response", obj("code", 0, "message", Catalog.title(rec) + " is not a favourite."));
        }
        return ack(Catalog.title(rec) + (add ? " added to favourites." : " removed from favourites."));
    }

    /** Follows ("set") or unfollows ("del") an artist: the user's favourite artists; code 200 when done. */
    private static Object follow(Call call) {
        Users.User u = user(call, call.text("user_id"));
        Map<String, String> rec = record(call, String.valueOf(call.text("content_id")));
        if (!"artist".equals(rec.get("kind"))) throw new IllegalArgumentException(Catalog.title(rec) + " is no artist");
        boolean set = "set".equals(call.text("action"));
        synchronized (u) {
            List<String> list = u.favourites.computeIfAbsent(Catalog.TYPE.get("artist"), t -> new ArrayList<>());
            list.remove(rec.get("id"));
            if (set) list.add(0, rec.get("id"));
        }
        return obj("response", obj("code", 200, "message", (set ? "Following " : "No longer following ") + Catalog.title(rec)));
    }

    /** A page of a user's favourites of one type, newest first. */
    private static Object favourites(Call call) {
        Users.User u = user(call, call.query("user_id", ""));
        List<Map<String, String>> recs = new ArrayList<>();
        synchronized (u) {
            for (String kind : kinds(call.query("type", ""))) {
                for (String id : u.favourites.getOrDefault(Catalog.TYPE.get(kind), List.of())) {
                    Map<String, String> r = call.catalog.byId(id);
                    if (r != null && r.get("kind").equals(kind) && !recs.contains(r)) recs.add(r);
                }
            }
        }
        return obj("response", obj("mediaItems", items(call, page(call, recs)), "totalCount", recs.size()));
    }

    private static Object profile(Call call) {
        Users.User u = user(call, call.query("user_id", ""));
        String[] names = u.name.trim().split("\\s+", 2);
        return obj("response", obj("code", 200, "firstName", names[0], "lastName", names.length > 1 ? names[1] : "",
                "email", u.email, "phone", u.mobile, "identity", u.id));
    }

    /** The leaderboard of whom this backend can compare: the user, by songs played (10 points each). */
    private static Object leaderboard(Call call) {
        Users.User u = user(call, call.query("user_id", ""));
        long points;
        synchronized (u) {
            points = u.streamed.size() * 10L;
        }
        return obj("response", obj("leaderBoardUsers", List.of(obj("id", Long.parseLong(u.id), "name",
                u.name.isEmpty() ? "You" : u.name, "rank", 1, "totalPoint", points, "profileImageUrl", ""))));
    }

    // ---- sign-in ----

    /** Sends a one-time password to a number (here: kept for the sign-in to check). */
    private static Object otp(Call call) {
        String mobile = call.text("mobileNo");
        if (mobile == null || mobile.isBlank()) throw new IllegalArgumentException("mobileNo missing");
        call.users.issueOtp(mobile);
        return obj("code", 200, "message", "OTP sent");
    }

    /**
     * Signs in by mobile number and one-time password (refused when it does not match), by a
     * social network's token, or by an e-mail, user name or phone number.
     */
    private static Object login(Call call) {
        String method = String.valueOf(call.text("method"));
        if (method.equals("signup_login")) return signupLogin(call);
        String login;
        Users.User u;
        switch (method) {
            case "mobile_otp":
                login = call.text("mobile");
                if (!call.users.checkOtp(login, call.text("otp"))) throw new IllegalArgumentException("wrong OTP for " + login);
                break;
            case "social":
                login = call.text("network") + ":" + call.text("token");
                break;
            default:
                login = call.text("email") != null ? call.text("email")
                        : call.text("username") != null ? call.text("username") : call.text("phone_number");
                if (login == null || login.isBlank()) throw new IllegalArgumentException("no login for " + method);
        }
        boolean created;
        synchronized (call.users) {
            u = call.users.forLogin(login);
            created = u == null;
            if (created) {
                u = call.users.create();
                call.users.register(u, login);
            }
        }
        u.real = true;
        if (method.equals("mobile_otp")) u.mobile = login;
        else if (login.contains("@")) u.email = login;
        return obj("response", obj("user_id", u.id, "real_user", true, "new_user", created, "message", "Signed in"));
    }

    /**
     * The older sign-in screen's forms ({"process", "client_data": {name: {"value"}}}), answered as
     * {"result": {"code", "data"|"message"}}: "myplay_signup" registers the e-mail ID, "signin" signs
     * in one that was registered; other processes are not offered here.
     */
    private static Object signupLogin(Call call) {
        String process = String.valueOf(call.text("process"));
        String login = call.text("client_data", "username", "value");
        if (login == null || login.isBlank()) return obj("result", obj("code", 400, "message", "Enter your e-mail ID."));
        Users.User u;
        synchronized (call.users) {
            u = call.users.forLogin(login);
            if (process.equals("myplay_signup")) {
                if (u != null) return obj("result", obj("code", 409, "message", login + " is already registered."));
                u = call.users.create();
                call.users.register(u, login);
            } else if (!process.equals("signin")) {
                return obj("result", obj("code", 400, "message", "Sign-in by " + process + " is not offered."));
            } else if (u == null) {
                return obj("result", obj("code", 401, "message", "No account for " + login + "."));
            }
        }
        u.real = true;
        u.email = login;
        return obj("result", obj("code", 200, "data", obj("user_id", u.id, "real_user", "true",
                "new_user", String.valueOf(process.equals("myplay_signup")))));
    }

    /** A reset mail goes to an address someone signed up with; any other is unknown. */
    private static Object forgotPassword(Call call) {
        String email = call.text("email");
        if (email == null || call.users.forLogin(email) == null) throw new Call.NotFound("no account for " + email);
        return ack("A reset link was sent to " + email + ".");
    }

    // ---- user playlists ----

    static Map<String, Object> playlistJson(Call call, Users.Playlist p) {
        List<Object> tracks = new ArrayList<>();
        for (String id : p.tracks) {
            Map<String, String> t = call.catalog.byId(id);
            if (t != null) tracks.add(item(call, t));
        }
        return obj("id", p.id, "name", p.title, "trackCount", p.tracks.size(), "tracks", tracks);
    }

    /** Changes with every change to the user's playlists: a digest of their ids, names and songs. */
    static int revision(Users.User u) {
        synchronized (u) {
            int r = 17;
            for (Users.Playlist p : u.playlists.values()) r = 31 * r + (p.id + p.title + p.tracks).hashCode();
            return r;
        }
    }

    /** A page of the user's playlists: {code, response: {playlists, totalCount}}. */
    private static Object playlists(Call call) {
        Users.User u = user(call, call.query("user_id", ""));
        List<Object> list = new ArrayList<>();
        int start = Math.max(1, call.page("start"));
        int length = call.page("length") > 0 ? call.page("length") : 20;
        List<Users.Playlist> all;
        synchronized (u) {
            all = new ArrayList<>(u.playlists.values());
        }
        all.stream().skip(start - 1).limit(length).forEach(p -> list.add(playlistJson(call, p)));
        return obj("code", 200, "response", obj("playlists", list, "totalCount", String.valueOf(all.size())));
    }

    /** Which of the playlists the device keeps still exist, as they are now, with the revision. */
    private static Object syncPlaylists(Call call) {
        Users.User u = user(call, call.text("user_id"));
        List<Object> list = new ArrayList<>();
        synchronized (u) {
            for (Object id : call.list("playlist_ids")) {
                Users.Playlist p = u.playlists.get(String.valueOf(id));
                if (p != null) list.add(playlistJson(call, p));
            }
        }
        return obj("code", 200, "response", obj("playlists", list, "totalCount", String.valueOf(list.size()),
                "revision", revision(u)));
    }

    /** Creates (201), renames or changes the songs of (200), or deletes (200; 404 if gone) a playlist. */
    private static Object playlistAction(Call call) {
        Users.User u = user(call, call.text("user_id"));
        String action = String.valueOf(call.text("action"));
        String name = call.text("name");
        List<String> trackIds = new ArrayList<>();
        for (String id : String.valueOf(call.text("track_ids") == null ? "" : call.text("track_ids")).split(",")) {
            if (id.trim().isEmpty()) continue;
            if (call.catalog.find("track", id.trim()) == null) throw new Call.NotFound("no track " + id.trim());
            trackIds.add(id.trim());
        }
        synchronized (u) {
            if (action.equals("create")) {
                if (name == null || name.isBlank()) throw new IllegalArgumentException("name missing");
                Users.Playlist p = call.users.newPlaylist(u, name);
                p.tracks.addAll(trackIds);
                return obj("code", 201, "message", "Playlist " + name + " created.", "data", obj("playlist", playlistJson(call, p)));
            }
            Users.Playlist p = u.playlists.get(String.valueOf(call.text("playlist_id")));
            if (p == null) return obj("code", 404, "message", "No such playlist.");
            if (action.equals("delete")) {
                u.playlists.remove(p.id);
                return obj("code", 200, "message", "Playlist " + p.title + " deleted.");
            }
            if (!action.equals("update")) throw new IllegalArgumentException("unknown action " + action);
            if (name != null && !name.isBlank()) p.title = name;
            if (!trackIds.isEmpty()) {
                p.tracks.clear();
                p.tracks.addAll(trackIds);
            }
            return obj("code", 200, "message", "Playlist " + p.title + " saved.",
                    "data", obj("playlist", playlistJson(call, p), "tracks", playlistJson(call, p).get("tracks")));
        }
    }

    /** A page of a user playlist's songs: {code, data: {tracks, totalCount}}. */
    private static Object playlistTracks(Call call) {
        String id = call.query("playlist_id", "");
        Users.User owner = call.users.ownerOf(id);
        if (owner == null) throw new Call.NotFound("no playlist " + id);
        Users.Playlist p = owner.playlists.get(id);
        List<Object> tracks = new ArrayList<>();
        synchronized (owner) {
            p.tracks.stream().skip(Math.max(1, call.page("start")) - 1).limit(call.page("length") > 0 ? call.page("length") : 20)
                    .forEach(t -> {
                        Map<String, String> rec = call.catalog.byId(t);
                        if (rec == null) return;
                        Map<String, Object> track = item(call, rec);
                        track.put("imageData", track.get("images"));
                        tracks.add(track);
                    });
            return obj("code", 200, "data", obj("tracks", tracks, "totalCount", p.tracks.size()));
        }
    }

    // ---- subscription ----

    /** No one has a subscription here: status 0, no plan, no renewal. */
    private static Object subscriptionStatus(Call call) {
        Users.User u = user(call, call.query("user_id", ""));
        String[] names = u.name.trim().split("\\s+", 2);
        return obj("response", obj("subscription", obj("status", 0, "active", false, "freeTrialTaken", 0, "planType", "free"),
                "user", obj("firstName", names[0], "lastName", names.length > 1 ? names[1] : "")));
    }

    /** The catalog's plans as SubscriptionPlan reads them (code, name, price and days in the title). */
    private static Object plans(Call call) {
        List<Object> plans = new ArrayList<>();
        for (Map<String, String> p : call.catalog.all("plan")) {
            int days = Integer.parseInt(p.get("days"));
            plans.add(obj("planCode", p.get("id"), "planName", p.get("name"), "totalDays", days, "remainingDays", days,
                    "planTitle", p.get("symbol") + " " + p.get("price") + " for " + days + " days", "benefits", List.of()));
        }
        return obj("response", plans);
    }

    /** Saving for offline needs a subscription, which no one here has: refused. */
    private static Object downloadUrl(Call call) {
        record(call, call.query("content_id", ""));
        throw new IllegalStateException("saving for offline needs a subscription");
    }
}
