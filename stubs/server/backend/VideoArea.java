package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * The Videos tab and what it opens: the tab's pages (home?page=video and its pages watch, movies,
 * tvshows) with rows built from the catalog's music videos, movies and TV shows; a TV show's
 * detail with its episodes by season; the stream URL (misc.url) and rights (misc.movierights) of
 * each video; and at that URL a clip made here for that video (a one-second 8 kHz PCM WAV tone,
 * its pitch from the id), or a 404 for an id the catalog lacks.
 */
final class VideoArea extends Area {
    /** The kinds that play as video. */
    static final Set<String> PLAYABLE = Set.of("musicvideo", "movie", "tvshowepisode", "shorts");
    /** The kinds with media at /media/video/: the playable ones, and the shows and series (their trailers). */
    private static final Set<String> MEDIA = Set.of("musicvideo", "movie", "tvshowepisode", "shorts", "tvshow", "shortseries");
    /** Length of each video's clip, in seconds. */
    static final int CLIP_SECONDS = 1;

    /** The Videos tab's pages and, for each, the (heading, kind) of its rows. */
    static final Map<String, List<String[]>> PAGES = new LinkedHashMap<>();

    static {
        String[] videos = {"Music videos", "musicvideo"};
        String[] movies = {"Movies", "movie"};
        String[] shows = {"TV shows", "tvshow"};
        // The movies page also lists songs (the catalog's tracks), which play in the audio player.
        String[] soundtracks = {"Soundtracks", "track"};
        PAGES.put("video", List.of(videos, movies, shows));
        PAGES.put("watch", List.of(videos, movies, shows));
        PAGES.put("movies", List.of(movies, soundtracks));
        PAGES.put("tvshows", List.<String[]>of(shows));
        PAGES.put("shorts", List.<String[]>of(new String[]{"Shorts", "shorts"}));
    }

    VideoArea() {
        get("/api/([^/]+)/tvshow/detail", VideoArea::tvShow);
        get("/api/([^/]+)/movie/detail", VideoArea::movie);
        get("/api/([^/]+)/bookmark/count", VideoArea::bookmarkCount);
        get("/media/video/(.+?)(-trailer)?\\.wav", VideoArea::clip);
    }

    /** A page of the Videos tab; "video" (the tab itself) names the pages as head.items. */
    static Object page(Call call, String page) {
        String lang = call.query("lang", "");
        List<Object> rows = new ArrayList<>();
        for (String[] row : PAGES.get(page)) {
            List<Map<String, String>> recs = call.catalog.inLanguage(row[1], lang);
            if (recs.isEmpty()) recs = call.catalog.all(row[1]);
            if (recs.isEmpty()) continue;
            rows.add(obj("id", page + (rows.size() + 1), "heading", row[0], "pro_user", "2",
                    "type", Catalog.TYPE.get(row[1]), "itype", 1, "numrow", 1, "more", 0, "image", "",
                    "items", ContentArea.entries(call, recs)));
        }
        List<Object> tabs = List.of(
                obj("id", "watch", "title", "Watch", "page", "watch", "type", 1),
                obj("id", "movies", "title", "Movies", "page", "movies", "type", 1),
                obj("id", "tvshows", "title", "TV Shows", "page", "tvshows", "type", 1));
        return obj("data", obj(
                "head", obj("data", obj("id", page, "title", page, "page", page), "items", tabs),
                "body", obj("rows", rows)));
    }

    /** A TV show: its head (with its trailer's URL), and one row holding its seasons, each with its episodes in order, and its cast. */
    private static Object tvShow(Call call) {
        Map<String, String> show = ContentArea.lookup(call, "tvshow", call.part(1));
        Map<String, List<Map<String, String>>> bySeason = new TreeMap<>();
        for (Map<String, String> e : call.catalog.all("tvshowepisode")) {
            if (show.get("id").equals(e.get("tvshow"))) bySeason.computeIfAbsent(e.get("season"), s -> new ArrayList<>()).add(e);
        }
        List<Object> seasons = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, String>>> s : bySeason.entrySet()) {
            List<Object> tracks = s.getValue().stream()
                    .sorted((a, b) -> Integer.compare(Integer.parseInt(a.get("episode")), Integer.parseInt(b.get("episode"))))
                    .map(e -> {
                        Map<String, Object> data = call.catalog.item(e, call.base);
                        data.put("season_id", show.get("id") + s.getKey());
                        data.put("episode", e.get("episode"));
                        data.put("episodeNumber", e.get("episode"));
                        data.put("name", Catalog.title(e));
                        return obj("data", data);
                    }).collect(Collectors.toList());
            seasons.add(obj("data", obj("id", show.get("id") + s.getKey(), "title", "Season " + s.getKey(),
                    "misc", obj("tracks", tracks))));
        }
        // The show's cast (its casting tab): the artists the catalog names, each an artist page.
        List<Object> cast = new ArrayList<>();
        for (String id : show.getOrDefault("cast", "").split(",")) {
            if (!id.isEmpty()) cast.add(obj("itype", 1, "data", call.catalog.item(call.catalog.byId(id), call.base)));
        }
        Map<String, Object> row = obj("heading", "Episodes", "itype", 1, "seasons", seasons, "items", List.of(),
                "info", obj("cast", cast));
        // The head names the show itself too (id, title, type, genre, language: its bookmark and its events read them there).
        return obj("data", obj("head", obj("data", call.catalog.item(show, call.base),
                        "trailer_url", call.base + "/media/video/" + show.get("id") + "-trailer.wav",
                        "id", show.get("id"), "title", Catalog.title(show), "type", Catalog.TYPE.get("tvshow"),
                        "genre", List.of(show.getOrDefault("genre", "")), "lang", List.of(show.getOrDefault("lang", "")),
                        "releasedate", show.getOrDefault("released", "")),
                "body", obj("rows", List.of(row), "recomendation", List.of())));
    }

    /** A movie: the catalog's detail with the trailer's URL in its head (a short file, like the movie's). */
    @SuppressWarnings("unchecked")
    private static Object movie(Call call) {
        Map<String, String> rec = ContentArea.lookup(call, "movie", call.part(1));
        Map<String, Object> answer = ContentArea.detail(call, rec);
        Map<String, Object> head = (Map<String, Object>) ((Map<String, Object>) answer.get("data")).get("head");
        head.put("trailer_url", call.base + "/media/video/" + rec.get("id") + "-trailer.wav");
        return answer;
    }

    /** How many bookmarks the user keeps of each content type: {"data": [{"type", "count"}]}. */
    private static Object bookmarkCount(Call call) {
        Users.User u = call.users.require(call.part(1));
        List<Object> counts = new ArrayList<>();
        synchronized (u) {
            for (Map.Entry<String, List<String>> e : u.favourites.entrySet()) {
                if (!e.getValue().isEmpty()) counts.add(obj("type", Integer.parseInt(e.getKey()), "count", e.getValue().size()));
            }
        }
        return obj("data", counts);
    }

    /**
     * A video's misc: its stream URL, its rights (a plan for "SVOD"), download and hashtag fields,
     * its censor rating (record "censor") and where its intro starts and ends (record
     * "intro=start-end", seconds).
     */
    static void misc(Map<String, String> rec, String base, Map<String, Object> misc) {
        misc.put("url", base + "/media/video/" + rec.get("id") + ".wav");
        misc.put("movierights", List.of(rec.getOrDefault("rights", "AVOD").split(",")));
        misc.put("restricted_download", 0);
        misc.put("share", base + "/video/" + rec.get("id"));
        if (rec.containsKey("hashtags")) misc.put("hashtags", rec.get("hashtags"));
        if (rec.containsKey("censor")) misc.put("attribute_censor_rating", List.of(rec.get("censor")));
        if (rec.containsKey("intro")) {
            String[] intro = rec.get("intro").split("-");
            misc.put("skipIntro", obj("skipIntroST", Long.parseLong(intro[0]), "skipIntroET", Long.parseLong(intro[1])));
        }
    }

    /**
     * The media file at a video's stream URL ("/media/video/{id}.wav", of a catalog video, TV show
     * or short series) or a trailer's ("/media/video/{id}-trailer.wav"): a tone of
     * {@link #CLIP_SECONDS} made for it, as tracks get theirs. An id the catalog lacks is a 404.
     */
    private static PlayerArea.Media clip(Call call) {
        String id = call.part(1);
        boolean trailer = call.match.group(2) != null;
        Map<String, String> rec = call.catalog.byId(id);
        if (rec == null || !MEDIA.contains(rec.get("kind"))) {
            throw new Call.NotFound("no " + (trailer ? "trailer of " : "video ") + id);
        }
        return new PlayerArea.Media("audio/wav", PlayerArea.wav(trailer ? id + "-trailer" : id, CLIP_SECONDS));
    }
}
