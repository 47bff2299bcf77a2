package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The older generation's endpoints, under /myplay/ (the base of its AppInfo urls). Items are
 * written the way its MediaItem reads them: id, title, albumName, artistName, albumId, type,
 * mediaContentType and images (size key to urls).
 */
final class MyplayArea extends Area {
    MyplayArea() {
        get("/myplay/content/video/similar", MyplayArea::similar);
        get("/myplay/artist/detail", MyplayArea::artistDetail);
    }

    /**
     * Items like the one asked for: other tracks by the same artist first, then others in the
     * same language, most played first; start and length page through them.
     */
    static Object similar(Call call) {
        Map<String, String> rec = call.catalog.byId(call.query("content_id", ""));
        if (rec == null) throw new Call.NotFound("no content " + call.query("content_id", ""));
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
        List<Object> items = same.stream().skip(start).limit(length)
                .map(t -> item(call, t)).collect(Collectors.toList());
        return obj("catalog", obj("mediaItems", items));
    }

    /** An artist's header: {"response": {id, name, followersCount, images}}. */
    static Object artistDetail(Call call) {
        Map<String, String> rec = call.catalog.find("artist", call.query("artist_id", ""));
        if (rec == null) throw new Call.NotFound("no artist " + call.query("artist_id", ""));
        long plays = call.catalog.tracksOf(rec).stream().mapToLong(t -> Long.parseLong(t.getOrDefault("plays", "0"))).sum();
        return obj("response", obj("id", Long.parseLong(rec.get("id")), "name", Catalog.title(rec),
                "followersCount", plays / 100, "images", images(call, rec)));
    }

    static Map<String, Object> item(Call call, Map<String, String> rec) {
        Map<String, String> album = call.catalog.byId(rec.get("album"));
        Map<String, String> artist = call.catalog.byId(rec.get("artist"));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", Long.parseLong(rec.get("id")));
        item.put("title", Catalog.title(rec));
        item.put("albumName", album != null ? Catalog.title(album) : "");
        item.put("albumId", album != null ? Long.parseLong(album.get("id")) : 0L);
        item.put("artistName", artist != null ? Catalog.title(artist) : "");
        item.put("type", rec.get("kind"));
        item.put("mediaContentType", "music");
        item.put("language", rec.getOrDefault("lang", ""));
        item.put("images", images(call, rec));
        return item;
    }

    /** Artwork by size key, as the old image resolver asks for them. */
    static Map<String, Object> images(Call call, Map<String, String> rec) {
        String url = call.base + "/img/" + rec.get("kind") + "/" + rec.get("id") + ".png";
        return obj("150x150", List.of(url), "300x300", List.of(url), "500x500", List.of(url));
    }
}
