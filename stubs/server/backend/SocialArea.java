package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The social graph: the app's other users are the catalog's "member" records (each names the
 * members it follows and its public playlists, of the catalog's). {uid}/social answers whom the
 * user follows and who follows them (a member marked followsBack follows back whoever follows it),
 * for a member too (its followers: the members and users following it); a member's profile and
 * playlists are answered for {uid}/profile and {uid}/playlist (memberProfile, memberPlaylists);
 * {uid}/social/follow follows or unfollows a member ({uId, follow});
 * {uid}/social/connect/phone ({contact: [{name, number: [...]}]}) and
 * {uid}/social/connect/facebook ({data: [{id, name}]}, the friends the Facebook Graph gave)
 * answer one list a contact or friend, holding the member found by number or Facebook id, or
 * only the name when none is.
 */
final class SocialArea extends Area {

    SocialArea() {
        get("/api/([^/]+)/social", call -> {
            Map<String, String> member = call.catalog.find("member", call.part(1));
            return member != null ? memberSocial(call, member) : social(call, call.users.require(call.part(1)));
        });
        post("/api/([^/]+)/social/follow", call -> {
            Users.User u = call.users.require(call.part(1));
            Map<String, String> member = call.catalog.find("member", call.text("uId"));
            if (member == null) throw new Call.NotFound("no user " + call.text("uId"));
            synchronized (u) {
                if (Boolean.FALSE.equals(call.field("follow"))) u.following.remove(member.get("id"));
                else u.following.add(member.get("id"));
            }
            return ok(Boolean.FALSE.equals(call.field("follow")) ? "unfollowed" : "followed");
        });
        post("/api/([^/]+)/social/connect/phone", call -> {
            Users.User u = call.users.require(call.part(1));
            List<Object> found = new ArrayList<>();
            for (Object each : call.list("contact")) {
                Map<?, ?> contact = (Map<?, ?>) each;
                Map<String, String> member = null;
                Object numbers = contact.get("number");
                if (numbers instanceof List) {
                    for (Object n : (List<?>) numbers) {
                        if (member == null) member = byField(call, "mobile", lastTen(String.valueOf(n)));
                    }
                }
                found.add(List.of(person(call, u, member, String.valueOf(contact.get("name")))));
            }
            return obj("data", found);
        });
        put("/api/([^/]+)/social/connect/facebook", call -> {
            Users.User u = call.users.require(call.part(1));
            List<Object> found = new ArrayList<>();
            for (Object each : call.list("data")) {
                Map<?, ?> friend = (Map<?, ?>) each;
                found.add(List.of(person(call, u, byField(call, "facebookId", String.valueOf(friend.get("id"))),
                        String.valueOf(friend.get("name")))));
            }
            return obj("data", found);
        });
    }

    private static Map<String, Object> social(Call call, Users.User u) {
        List<Object> following = new ArrayList<>();
        List<Object> followers = new ArrayList<>();
        synchronized (u) {
            for (String id : u.following) {
                Map<String, String> m = call.catalog.byId(id);
                following.add(entry(call, m, true));
                if ("yes".equals(m.get("followsBack"))) followers.add(entry(call, m, true));
            }
        }
        return obj("followerCount", followers.size(), "followingCount", following.size(),
                "follower", followers, "following", following);
    }

    private static Map<String, Object> entry(Call call, Map<String, String> m, boolean added) {
        return obj("uid", m.get("id"), "firstName", m.get("firstName"), "lastName", m.get("lastName"),
                "handleName", m.get("handleName"), "profileImage", "", "alternateProfileImage", "",
                "followerCount", followerCount(call, m), "isAdded", added);
    }

    /** A user of the app in a member's lists: the names of its profile, its followers (members following back). */
    private static Map<String, Object> entry(Call call, Users.User u) {
        int followers = 0;
        synchronized (u) {
            for (String id : u.following) if ("yes".equals(call.catalog.byId(id).get("followsBack"))) followers++;
        }
        return obj("uid", u.id, "firstName", u.profile.getOrDefault("firstName", ""),
                "lastName", u.profile.getOrDefault("lastName", ""), "handleName", u.profile.getOrDefault("handleName", ""),
                "profileImage", "", "alternateProfileImage", "", "followerCount", followers, "isAdded", false);
    }

    /** Who follows member [m]: the members naming it in their follows, then the users following it. */
    private static List<Map<String, Object>> followersOf(Call call, Map<String, String> m) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, String> other : call.catalog.all("member")) {
            if (List.of(other.get("follows").split(",")).contains(m.get("id"))) found.add(entry(call, other, false));
        }
        for (Users.User u : call.users.all()) {
            if (u.following.contains(m.get("id"))) found.add(entry(call, u));
        }
        return found;
    }

    private static int followerCount(Call call, Map<String, String> m) {
        int count = 0;
        for (Map<String, String> other : call.catalog.all("member")) {
            if (List.of(other.get("follows").split(",")).contains(m.get("id"))) count++;
        }
        for (Users.User u : call.users.all()) if (u.following.contains(m.get("id"))) count++;
        return count;
    }

    /** A member's social: its followers, and whom it follows (its follows; with followsBack, its followers among the users too). */
    private static Map<String, Object> memberSocial(Call call, Map<String, String> m) {
        List<Map<String, Object>> followers = followersOf(call, m);
        List<Object> following = new ArrayList<>();
        for (String id : m.get("follows").split(",")) if (!id.isEmpty()) following.add(entry(call, call.catalog.byId(id), false));
        if ("yes".equals(m.get("followsBack"))) {
            for (Map<String, Object> f : followers) if (call.users.find((String) f.get("uid")) != null) following.add(f);
        }
        return obj("followerCount", followers.size(), "followingCount", following.size(),
                "follower", followers, "following", following);
    }

    /** A member's profile, as {uid}/profile answers a user's; no member by that id is not found. */
    static Map<String, Object> memberProfile(Call call, String id) {
        Map<String, String> m = call.catalog.find("member", id);
        if (m == null) throw new Call.NotFound("no user " + id);
        return obj("statusCode", 200, "message", "", "result", List.of(obj("uid", id, "firstName", m.get("firstName"),
                "lastName", m.get("lastName"), "handleName", m.get("handleName"), "profileImage", "", "alternateProfileImage", "")));
    }

    /** A member's public playlists (catalog playlists), as {uid}/playlist answers a user's, with their count. */
    static Map<String, Object> memberPlaylists(Call call, Map<String, String> m) {
        List<Object> data = new ArrayList<>();
        for (String id : m.get("playlists").split(",")) {
            Map<String, String> p = call.catalog.find("playlist", id);
            if (p == null) continue;
            data.add(obj("data", obj("id", id, "title", p.get("title"),
                    "subtitle", p.get("tracks").split(",").length + " songs", "image", call.base + "/img/playlist/" + id + ".png")));
        }
        return obj("count", data.size(), "data", data);
    }

    /** A contact or friend: the member found (its id, name and followers), or the name alone. */
    private static Map<String, Object> person(Call call, Users.User u, Map<String, String> member, String name) {
        if (member == null) return obj("uId", "", "name", name, "followerCount", 0, "isAdded", false);
        return obj("uId", member.get("id"), "name", name, "profileImage", "", "alternateProfileImage", "",
                "followerCount", followerCount(call, member), "isAdded", u.following.contains(member.get("id")));
    }

    private static Map<String, String> byField(Call call, String key, String value) {
        for (Map<String, String> m : call.catalog.all("member")) {
            if (value.equals(key.equals("mobile") ? lastTen(m.get(key)) : m.get(key))) return m;
        }
        return null;
    }

    private static String lastTen(String number) {
        String digits = number.replaceAll("[^0-9]", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }
}
