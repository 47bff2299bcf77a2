package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * The shorts player's series: {episodeId}/shorts/detail answers the series (catalog kind
 * "shortseries") that holds that short, or the first series when the id names none (the Shorts
 * tab opens with no id). The series comes as the app's ShortsDataModel: its head, and one row
 * holding its seasons, each with its shorts in order; a short's stream is its playable URL, its
 * rights (SVOD needs the subscription) and hashtags come from its record.
 */
final class ShortsArea extends Area {
    ShortsArea() {
        get("/api/(?:([^/]+)/)?shorts/detail", ShortsArea::series);
    }

    private static Object series(Call call) {
        String id = call.match.group(1);
        List<Map<String, String>> all = call.catalog.all("shortseries");
        if (all.isEmpty()) throw new Call.NotFound("no shorts series");
        Map<String, String> series = all.get(0);
        Map<String, String> rec = id == null ? null : call.catalog.byId(id);
        if (rec != null && rec.get("kind").equals("shortseries")) series = rec;
        else if (rec != null && rec.containsKey("series")) series = call.catalog.find("shortseries", rec.get("series"));

        String seriesId = series.get("id");
        Map<String, List<Map<String, String>>> bySeason = new TreeMap<>();
        for (Map<String, String> s : call.catalog.all("shorts")) {
            if (seriesId.equals(s.get("series"))) bySeason.computeIfAbsent(s.get("season"), k -> new ArrayList<>()).add(s);
        }
        List<Object> seasons = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, String>>> season : bySeason.entrySet()) {
            String seasonId = seriesId + "-" + season.getKey();
            List<Object> tracks = season.getValue().stream()
                    .sorted((a, b) -> Integer.compare(Integer.parseInt(a.get("episode")), Integer.parseInt(b.get("episode"))))
                    .map(s -> {
                        Map<String, Object> data = call.catalog.item(s, call.base);
                        @SuppressWarnings("unchecked")
                        Map<String, Object> misc = (Map<String, Object>) data.get("misc");
                        data.put("name", Catalog.title(s));
                        data.put("season_id", seasonId);
                        data.put("episode", s.get("episode"));
                        data.put("episodeNumber", s.get("episode"));
                        // Milliseconds, as the player reports positions.
                        data.put("duration", Long.parseLong(s.getOrDefault("duration", "0")) * 1000L);
                        data.put("hastags", s.getOrDefault("hashtags", ""));
                        data.put("playable", List.of(obj("key", "auto", "data", misc.get("url"))));
                        misc.put("share", call.base + "/shorts/" + s.get("id"));
                        return obj("data", data);
                    }).collect(Collectors.toList());
            seasons.add(obj("data", obj("id", seasonId, "title", "Season " + season.getKey(), "misc", obj("tracks", tracks))));
        }
        Map<String, Object> head = obj("id", seriesId, "title", Catalog.title(series),
                "image", call.base + "/img/shortseries/" + seriesId + ".png", "type", "53",
                "description", series.getOrDefault("description", ""),
                "genre", List.of(series.getOrDefault("genre", "")), "lang", List.of(series.getOrDefault("lang", "")),
                "releasedate", series.getOrDefault("released", ""),
                "trailer_url", call.base + "/media/video/" + seriesId + "-trailer.wav",
                "data", call.catalog.item(series, call.base));
        return obj("data", obj("head", head,
                "body", obj("rows", List.of(obj("itype", 1, "heading", "Episodes", "seasons", seasons)))));
    }
}
