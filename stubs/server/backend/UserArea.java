package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each user's own lists: playlists (create, list, add and remove songs, delete) and favourites
 * (bookmarks) by content type.
 */
final class UserArea extends Area {
    /** The bookmark type id that asks for every type. */
    private static final String ALL_TYPES = "99999";

    UserArea() {
        get("/api/([^/]+)/playlist", UserArea::playlists);
        post("/api/([^/]+)/playlist", UserArea::createPlaylist);
        post("/api/([^/]+)/playlist/([^/]+)/content", UserArea::addToPlaylist);
        delete("/api/([^/]+)/playlist/([^/]+)/content/([^/]+)", call -> {
            Users.Playlist p = owned(call, call.part(1), call.part(2));
            synchronized (p) {
                if (!p.tracks.remove(call.part(3))) throw new Call.NotFound("not in playlist: " + call.part(3));
            }
            return ok("removed");
        });
        delete("/api/playlist/([^/]+)", call -> {
            Users.User owner = call.users.ownerOf(call.part(1));
            if (owner == null) throw new Call.NotFound("no playlist " + call.part(1));
            owner.playlists.remove(call.part(1));
            return ok("deleted");
        });
        post("/api/([^/]+)/bookmark", UserArea::bookmark);
        get("/api/([^/]+)/([^/]+)/bookmark(?:/type)?", UserArea::bookmarks);
        get("/api/([^/]+)/([^/]+)/content/follow", UserArea::follows);
    }

    /**
     * The artists the profile (second part; the first is the asking user) follows, that is its
     * favourite artists, with their songs' plays added up as head.playcount.
     */
    private static Object follows(Call call) {
        Users.User u = call.users.require(call.part(2));
        List<Map<String, String>> recs = new ArrayList<>();
        synchronized (u) {
            for (String id : u.favourites.getOrDefault(Catalog.TYPE.get("artist"), List.of())) recs.add(call.catalog.byId(id));
        }
        long plays = 0;
        for (Map<String, String> artist : recs) {
            for (Map<String, String> t : call.catalog.tracksOf(artist)) plays += Long.parseLong(t.get("plays"));
        }
        return obj("data", obj("head", obj("playcount", plays), "body", obj("rows", ContentArea.entries(call, recs))));
    }

    /**
     * A user's playlists; the app also asks this path with a playlist id (and "requestinguid"),
     * which answers that playlist's detail.
     */
    private static Object playlists(Call call) {
        Users.User u = call.users.find(call.part(1));
        Map<String, String> member = call.catalog.find("member", call.part(1));
        if (member != null) return SocialArea.memberPlaylists(call, member);
        if (u == null) return ContentArea.detail(call, ContentArea.lookup(call, "playlist", call.part(1)));
        List<Object> data = new ArrayList<>();
        for (Users.Playlist p : u.playlists.values()) {
            data.add(obj("data", obj("id", p.id, "title", p.title, "subtitle", p.tracks.size() + " songs",
                    "image", call.base + "/img/playlist/" + p.id + ".png")));
        }
        return obj("data", data);
    }

    private static Object createPlaylist(Call call) {
        Users.User u = call.users.require(call.part(1));
        String title = call.text("title");
        if (title == null || title.isBlank()) throw new IllegalArgumentException("title missing");
        Users.Playlist p = call.users.newPlaylist(u, title);
        for (Object id : call.list("tracks")) addTrack(call, p, String.valueOf(id));
        return obj("code", 200, "message", "created", "data", obj("id", p.id, "title", p.title, "tracks", p.tracks.size()));
    }

    private static Object addToPlaylist(Call call) {
        Users.Playlist p = owned(call, call.part(1), call.part(2));
        List<Object> ids = call.list("contentIds");
        if (ids.isEmpty() && call.text("contentId") != null) ids = List.of(call.text("contentId"));
        if (ids.isEmpty() && call.text("contentid") != null) ids = List.of(call.text("contentid"));
        for (Object id : ids) addTrack(call, p, String.valueOf(id));
        return ok("added " + ids.size());
    }

    private static void addTrack(Call call, Users.Playlist p, String id) {
        if (call.catalog.find("track", id) == null) throw new Call.NotFound("no track " + id);
        synchronized (p) {
            if (!p.tracks.contains(id)) p.tracks.add(id);
        }
    }

    private static Users.Playlist owned(Call call, String user, String playlist) {
        Users.User u = call.users.require(user);
        Users.Playlist p = u.playlists.get(playlist);
        if (p == null) throw new Call.NotFound("no playlist " + playlist + " of user " + user);
        return p;
    }

    /** Body {contentId, typeId, action}: action true adds the favourite, false removes it. */
    private static Object bookmark(Call call) {
        Users.User u = call.users.require(call.part(1));
        String id = call.text("contentId");
        Map<String, String> rec = id == null ? null : call.catalog.byId(id);
        if (rec == null) throw new Call.NotFound("no content " + id);
        String type = call.text("typeId") != null ? call.text("typeId") : Catalog.TYPE.get(rec.get("kind"));
        boolean add = !Boolean.FALSE.equals(call.field("action")) && !"false".equals(call.text("action"));
        synchronized (u) {
            List<String> list = u.favourites.computeIfAbsent(type, t -> new ArrayList<>());
            list.remove(id);
            if (add) list.add(0, id);
        }
        return ok(add ? "favourite added" : "favourite removed");
    }

    /**
     * Favourites of the user named by either path part (the app puts a token or a list number
     * beside the id), of the "typeId" asked, one type or several comma-separated (all types
     * without one or with 99999).
     */
    private static Object bookmarks(Call call) {
        Users.User u = call.users.find(call.part(1));
        if (u == null) u = call.users.require(call.part(2));
        String type = call.query("typeId", ALL_TYPES);
        List<Map<String, String>> recs = new ArrayList<>();
        synchronized (u) {
            for (Map.Entry<String, List<String>> e : u.favourites.entrySet()) {
                if (type.equals(ALL_TYPES) || java.util.Arrays.asList(type.split(",")).contains(e.getKey())) {
                    for (String id : e.getValue()) recs.add(call.catalog.byId(id));
                }
            }
        }
        return obj("data", obj("body", obj("rows", ContentArea.entries(call, recs))));
    }
}
