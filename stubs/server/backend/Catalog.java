package backend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The catalog the stand-in backend answers from (catalog.tsv beside this class), and the JSON
 * items built from its records. Records are read-only; user data lives in {@link Users}.
 */
final class Catalog {
    /** Content type codes as the app reads them in item.type. */
    static final Map<String, String> TYPE = Map.ofEntries(
            Map.entry("track", "21"), Map.entry("album", "1"), Map.entry("playlist", "55"), Map.entry("chart", "34"),
            Map.entry("artist", "0"), Map.entry("podcast", "109"), Map.entry("episode", "110"),
            Map.entry("musicvideo", "22"), Map.entry("movie", "4"), Map.entry("tvshow", "96"),
            Map.entry("tvshowepisode", "98"), Map.entry("shorts", "53"),
            // A mood, played as its radio (the app's radio types are 33, 35 and 36).
            Map.entry("mood", "35"),
            // A ticketed event: its content type as the row tap's event names it (no code in any file).
            Map.entry("event", "offline_event"),
            // A game: the row tap's event names its content type "Games" (no code in any file).
            Map.entry("game", "Games"));

    private final Map<String, List<Map<String, String>>> byKind = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> byId = new LinkedHashMap<>();

    static Catalog load() {
        try (InputStream in = Catalog.class.getResourceAsStream("catalog.tsv")) {
            if (in == null) throw new IllegalStateException("catalog.tsv not on the class path");
            return new Catalog(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Catalog(BufferedReader reader) throws IOException {
        String line;
        while ((line = reader.readLine()) != null) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] fields = line.split("\t");
            Map<String, String> rec = new LinkedHashMap<>();
            rec.put("kind", fields[0]);
            for (int k = 1; k < fields.length; k++) {
                int eq = fields[k].indexOf('=');
                rec.put(fields[k].substring(0, eq), fields[k].substring(eq + 1));
            }
            byKind.computeIfAbsent(fields[0], x -> new ArrayList<>()).add(rec);
            if (rec.containsKey("id")) byId.put(rec.get("id"), rec);
        }
    }

    List<Map<String, String>> all(String kind) {
        return byKind.getOrDefault(kind, List.of());
    }

    /** The record of that kind with that id, or null. */
    Map<String, String> find(String kind, String id) {
        Map<String, String> rec = byId.get(id);
        return rec != null && rec.get("kind").equals(kind) ? rec : null;
    }

    Map<String, String> byId(String id) {
        return byId.get(id);
    }

    /** Records of a kind in one of the languages lang lists (comma-separated; all of them when lang is null or empty). */
    List<Map<String, String>> inLanguage(String kind, String lang) {
        return all(kind).stream()
                .filter(r -> lang == null || lang.isEmpty() || List.of(lang.split(",")).contains(r.get("lang")))
                .collect(Collectors.toList());
    }

    List<Map<String, String>> tracksOf(Map<String, String> rec) {
        switch (rec.get("kind")) {
            case "album":
                return all("track").stream().filter(t -> rec.get("id").equals(t.get("album"))).collect(Collectors.toList());
            case "artist":
                return all("track").stream().filter(t -> rec.get("id").equals(t.get("artist")))
                        .sorted(byPlays()).collect(Collectors.toList());
            case "podcast":
                return all("episode").stream().filter(t -> rec.get("id").equals(t.get("podcast"))).collect(Collectors.toList());
            default:
                return Arrays.stream(rec.getOrDefault("tracks", "").split(","))
                        .filter(id -> !id.isEmpty()).map(byId::get).collect(Collectors.toList());
        }
    }

    static Comparator<Map<String, String>> byPlays() {
        return Comparator.comparingLong((Map<String, String> t) -> Long.parseLong(t.getOrDefault("plays", "0"))).reversed();
    }

    /** Text a search matches against: titles, names and the names of the artist and album. */
    String searchText(Map<String, String> rec) {
        StringBuilder b = new StringBuilder(title(rec));
        for (String ref : new String[]{"artist", "album", "podcast"}) {
            Map<String, String> other = byId.get(rec.get(ref));
            if (other != null) b.append(' ').append(title(other));
        }
        if (rec.containsKey("host")) b.append(' ').append(rec.get("host"));
        return b.toString().toLowerCase(Locale.ROOT);
    }

    static String title(Map<String, String> rec) {
        return rec.containsKey("title") ? rec.get("title") : rec.getOrDefault("name", "");
    }

    /** One content item as the app's lists and detail heads read it. */
    Map<String, Object> item(Map<String, String> rec, String base) {
        String kind = rec.get("kind");
        String id = rec.get("id");
        // Languages, artists and genres are lists in the app's models (misc.lang, misc.artist,
        // misc.s_artist, genre); a collection lists its tracks in misc.tracks as {"data": {...}}.
        Map<String, Object> misc = new LinkedHashMap<>();
        misc.put("lang", listOf(rec.get("lang")));
        Map<String, String> artist = byId.get(rec.get("artist"));
        String artistName = artist != null ? title(artist) : rec.getOrDefault("host", rec.getOrDefault("curator", ""));
        misc.put("artist", listOf(artistName));
        misc.put("s_artist", listOf(artistName));
        misc.put("description", rec.getOrDefault("description", ""));
        // The credits the analytics events carry (lists, empty where the catalog names none).
        misc.put("singerf", listOf(artist != null ? title(artist) : null));
        for (String credit : new String[]{"actorf", "lyricist", "musicdirectorf", "tempo"}) misc.put(credit, listOf(rec.get(credit)));
        if (rec.containsKey("duration")) misc.put("duration", Integer.parseInt(rec.get("duration")));
        if (kind.equals("track") || kind.equals("episode")) {
            misc.put("url", base + "/media/" + kind + "/" + id + ".mp3");
            if (kind.equals("track")) misc.put("sl", Map.of("lyric", Map.of("link", base + "/media/lyrics/" + id + ".lrc")));
            // A song's or episode's rights: free with ads (AMOD) unless the catalog names others (an empty value: none).
            String rights = rec.getOrDefault("rights", "AMOD");
            misc.put("movierights", rights.isEmpty() ? List.of() : List.of(rights.split(",")));
        } else if (VideoArea.PLAYABLE.contains(kind)) {
            VideoArea.misc(rec, base, misc);
        } else {
            List<Object> tracks = new ArrayList<>();
            for (Map<String, String> t : tracksOf(rec)) {
                Map<String, Object> track = new LinkedHashMap<>();
                track.put("id", t.get("id"));
                track.put("title", title(t));
                track.put("image", base + "/img/" + t.get("kind") + "/" + t.get("id") + ".png");
                if (t.containsKey("released")) track.put("releasedate", t.get("released"));
                tracks.add(Map.of("data", track));
            }
            misc.put("tracks", tracks);
            // A collection's page names its label (vendor) and counts its songs (items).
            misc.put("items", tracks.size());
            if (rec.containsKey("label")) misc.put("vendor", rec.get("label"));
        }
        Map<String, String> album = byId.get(rec.get("album"));
        String subtitle = album != null ? artistName + " - " + title(album) : artistName;

        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("title", title(rec));
        item.put("subtitle", subtitle);
        item.put("subTitle", subtitle);
        item.put("image", base + "/img/" + kind + "/" + id + ".png");
        item.put("type", TYPE.get(kind));
        item.put("releasedate", rec.getOrDefault("released", rec.getOrDefault("year", album != null ? album.get("year") : "")));
        item.put("genre", listOf(rec.get("genre")));
        item.put("category", listOf(rec.get("category")));
        if (rec.containsKey("duration")) item.put("duration", Integer.parseInt(rec.get("duration")));
        item.put("misc", misc);
        return item;
    }

    /** A one-element list of a non-empty value, else an empty list. */
    private static List<String> listOf(String value) {
        return value == null || value.isEmpty() ? List.of() : List.of(value);
    }
}
