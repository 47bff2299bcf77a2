package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Library tab's list of a user (POST {uid}/library, body {playlist, favourite, follow,
 * favouriteType: [...], followType: [...]}): the user's own playlists, then the favourites and
 * follows of the types asked, as {"success", "rows": [{"data", "itype", "public"}]}.
 */
final class LibraryArea extends Area {
    LibraryArea() {
        post("/api/([^/]+)/library", LibraryArea::library);
    }

    private static Object library(Call call) {
        Users.User u = call.users.require(call.part(1));
        List<Object> rows = new ArrayList<>();
        synchronized (u) {
            if (Boolean.TRUE.equals(call.field("playlist"))) {
                for (Users.Playlist p : u.playlists.values()) {
                    rows.add(row(p.id, p.title, p.tracks.size() + " Songs", call.base + "/img/playlist/" + p.id + ".png",
                            Catalog.TYPE.get("playlist")));
                }
            }
            if (Boolean.TRUE.equals(call.field("favourite"))) addOfTypes(call, u, call.list("favouriteType"), rows);
            if (Boolean.TRUE.equals(call.field("follow"))) addOfTypes(call, u, call.list("followType"), rows);
        }
        return obj("success", "true", "rows", rows);
    }

    /** The user's favourites of each type in types, in that order. */
    private static void addOfTypes(Call call, Users.User u, List<Object> types, List<Object> rows) {
        for (Object type : types) {
            for (String id : u.favourites.getOrDefault(String.valueOf(type), List.of())) {
                Map<String, String> rec = call.catalog.byId(id);
                Map<String, Object> item = call.catalog.item(rec, call.base);
                rows.add(row(id, Catalog.title(rec), String.valueOf(item.get("subtitle")), String.valueOf(item.get("image")),
                        String.valueOf(type)));
            }
        }
    }

    private static Map<String, Object> row(String id, String title, String subtitle, String image, String type) {
        return obj("data", obj("id", id, "title", title, "subtitle", subtitle, "image", image, "type", Integer.parseInt(type)),
                "itype", 2, "public", false);
    }
}
