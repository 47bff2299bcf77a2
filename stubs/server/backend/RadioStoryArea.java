package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * Mood radio: the moods to choose from (as the mood filter's one row) and the radio of a mood,
 * the songs of its genres, most played first. Stories: a story user's stories, and the stories
 * each user has read.
 */
final class RadioStoryArea extends Area {
    /** The ids of the stories each user (by id) has read, in the order read. */
    private static final Map<String, Set<String>> READ = new ConcurrentHashMap<>();

    RadioStoryArea() {
        get("/api/moodradio/filters", call -> obj("data", obj("body", obj("rows", List.of(obj("heading", "Mood",
                "items", call.catalog.all("mood").stream()
                        .map(m -> obj("data", obj("id", m.get("id"), "title", m.get("title"))))
                        .collect(Collectors.toList())))))));
        get("/api/moodradio/([^/?]+)", RadioStoryArea::moodRadio);
        get("/api/story/([^/]+)", RadioStoryArea::stories);
        post("/api/([^/]+)/story", call -> {
            Users.User u = call.users.require(call.part(1));
            String story = call.text("storyId");
            if (story == null || call.catalog.find("story", story) == null) throw new Call.NotFound("no story " + story);
            READ.computeIfAbsent(u.id, k -> java.util.Collections.synchronizedSet(new LinkedHashSet<>())).add(story);
            return obj("result", true, "message", "story read");
        });
        get("/api/([^/]+)/story", call -> {
            Users.User u = call.users.require(call.part(1));
            return obj("data", new ArrayList<>(READ.getOrDefault(u.id, Set.of())));
        });
    }

    /** A story user (a "storyuser" record) with its stories as children. */
    private static Object stories(Call call) {
        Map<String, String> user = call.catalog.find("storyuser", call.part(1));
        if (user == null) throw new Call.NotFound("no story user " + call.part(1));
        List<Object> child = call.catalog.all("story").stream().filter(s -> user.get("id").equals(s.get("user")))
                .map(s -> obj("id", s.get("id"), "title", s.get("title"),
                        "media", List.of(call.base + "/img/story/" + s.get("id") + ".png")))
                .collect(Collectors.toList());
        return obj("id", user.get("id"), "type", "storyuser", "name", List.of(obj("en", user.get("name"))),
                "media", List.of(call.base + "/img/storyuser/" + user.get("id") + ".png"), "child", child);
    }

    private static Object moodRadio(Call call) {
        Map<String, String> mood = call.catalog.find("mood", call.part(1));
        if (mood == null) throw new Call.NotFound("no mood " + call.part(1));
        List<String> genres = Arrays.asList(mood.get("genres").split(","));
        int size = Integer.parseInt(call.query("size", "20"));
        return ContentArea.entries(call, call.catalog.all("track").stream()
                .filter(t -> genres.contains(t.get("genre"))).sorted(Catalog.byPlays()).limit(size)
                .collect(Collectors.toList()));
    }
}
