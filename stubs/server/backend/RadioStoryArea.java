package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * Mood radio: the filters to choose from (moods, tempos, eras, languages; one row each) and the
 * radio of a mood, the songs of its genres (narrowed by a chosen tempo, era and language), most
 * played first. Stories: a story user's stories, the stories each user has read, and the votes
 * of poll stories.
 */
final class RadioStoryArea extends Area {
    /** The votes of each poll story (by id): the option each user (by id) chose. */
    private static final Map<String, Map<String, String>> VOTES = new ConcurrentHashMap<>();

    RadioStoryArea() {
        get("/api/moodradio/filters", call -> obj("data", obj("body", obj("rows", List.of(
                filterRow(call, "Mood", "mood"), filterRow(call, "Tempo", "tempo"), filterRow(call, "Era", "era"),
                filterRow(call, "Language", "language"))))));
        get("/api/moodradio/([^/?]+)", RadioStoryArea::moodRadio);
        get("/api/story/([^/]+)", RadioStoryArea::stories);
        post("/api/([^/]+)/story", call -> {
            Users.User u = call.users.require(call.part(1));
            String story = call.text("storyId");
            if (story == null || call.catalog.find("story", story) == null) throw new Call.NotFound("no story " + story);
            u.storiesRead.add(story);
            return obj("result", true, "message", "story read");
        });
        post("/api/([^/]+)/story/([^/]+)/poll", call -> {
            Users.User u = call.users.require(call.part(1));
            Map<String, String> story = call.catalog.find("story", call.part(2));
            if (story == null || !story.containsKey("options")) throw new Call.NotFound("no poll " + call.part(2));
            String option = call.text("option");
            if (!Arrays.asList(story.get("options").split(",")).contains(option)) throw new Call.NotFound("no option " + option);
            VOTES.computeIfAbsent(story.get("id"), k -> new ConcurrentHashMap<>()).put(u.id, option);
            return obj("data", polls(story));
        });
        get("/api/([^/]+)/story", call -> {
            Users.User u = call.users.require(call.part(1));
            synchronized (u.storiesRead) {
                return obj("data", new ArrayList<>(u.storiesRead));
            }
        });
    }

    /** A story user (a "storyuser" record) with its stories as children. */
    private static Object stories(Call call) {
        Map<String, String> user = call.catalog.find("storyuser", call.part(1));
        if (user == null) throw new Call.NotFound("no story user " + call.part(1));
        List<Object> child = call.catalog.all("story").stream().filter(s -> user.get("id").equals(s.get("user")))
                .map(s -> {
                    Map<String, Object> story = obj("id", s.get("id"), "title", s.get("title"),
                            "media", List.of(call.base + "/img/story/" + s.get("id") + ".png"));
                    if (s.containsKey("options")) {
                        story.put("poll", s.get("id"));
                        story.put("polls", polls(s));
                    }
                    return story;
                })
                .collect(Collectors.toList());
        return obj("id", user.get("id"), "type", "storyuser", "name", List.of(obj("en", user.get("name"))),
                "media", List.of(call.base + "/img/storyuser/" + user.get("id") + ".png"), "child", child);
    }

    /** A poll story's options, each with the number of users who chose it. */
    private static Object polls(Map<String, String> story) {
        Map<String, String> votes = VOTES.getOrDefault(story.get("id"), Map.of());
        return obj("options", Arrays.stream(story.get("options").split(","))
                .map(o -> obj("name", o, "count", votes.values().stream().filter(o::equals).count()))
                .collect(Collectors.toList()));
    }

    /** One filter of the mood radio: a heading and the records of a kind as its items (a language by its code). */
    private static Object filterRow(Call call, String heading, String kind) {
        return obj("heading", heading, "items", call.catalog.all(kind).stream()
                .map(m -> obj("data", obj("id", m.getOrDefault("id", m.get("code")), "title", Catalog.title(m))))
                .collect(Collectors.toList()));
    }

    /**
     * The radio of a mood ("moodId", or "moodId,filterId,..." narrowed by the chosen tempo, era
     * and language): the songs of the mood's genres (of the tempo's songs, of albums released in
     * the era, in the language), most played first.
     */
    private static Object moodRadio(Call call) {
        String[] ids = call.part(1).split(",");
        Map<String, String> mood = call.catalog.find("mood", ids[0]);
        if (mood == null) throw new Call.NotFound("no mood " + ids[0]);
        List<String> genres = Arrays.asList(mood.get("genres").split(","));
        java.util.function.Predicate<Map<String, String>> chosen = t -> genres.contains(t.get("genre"));
        for (String id : Arrays.asList(ids).subList(1, ids.length)) {
            Map<String, String> tempo = call.catalog.find("tempo", id);
            Map<String, String> era = call.catalog.find("era", id);
            if (tempo != null) chosen = chosen.and(call.catalog.tracksOf(tempo)::contains);
            else if (era != null) chosen = chosen.and(t -> {
                int year = Integer.parseInt(call.catalog.byId(t.get("album")).get("year"));
                return year >= Integer.parseInt(era.get("from")) && year <= Integer.parseInt(era.get("to"));
            });
            else if (call.catalog.all("language").stream().anyMatch(l -> id.equals(l.get("code")))) chosen = chosen.and(t -> id.equals(t.get("lang")));
            else throw new Call.NotFound("no tempo, era or language " + id);
        }
        int size = Integer.parseInt(call.query("size", "20"));
        return ContentArea.entries(call, call.catalog.all("track").stream()
                .filter(chosen).sorted(Catalog.byPlays()).limit(size)
                .collect(Collectors.toList()));
    }
}
