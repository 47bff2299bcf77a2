package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The social graph: the app's other users are the catalog's "member" records. {uid}/social
 * answers whom the user follows and who follows them (a member marked followsBack follows back
 * whoever follows it); {uid}/social/follow follows or unfollows a member ({uId, follow});
 * {uid}/social/connect/phone ({contact: [{name, number: [...]}]}) and
 * {uid}/social/connect/facebook ({data: [{id, name}]}, the friends the Facebook Graph gave)
 * answer one list a contact or friend, holding the member found by number or Facebook id, or
 * only the name when none is.
 */
final class SocialArea extends Area {

    SocialArea() {
        get("/api/([^/]+)/social", call -> social(call, call.users.require(call.part(1))));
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
                found.add(List.of(person(u, member, String.valueOf(contact.get("name")))));
            }
            return obj("data", found);
        });
        put("/api/([^/]+)/social/connect/facebook", call -> {
            Users.User u = call.users.require(call.part(1));
            List<Object> found = new ArrayList<>();
            for (Object each : call.list("data")) {
                Map<?, ?> friend = (Map<?, ?>) each;
                found.add(List.of(person(u, byField(call, "facebookId", String.valueOf(friend.get("id"))),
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
                following.add(entry(u, m, true));
                if ("yes".equals(m.get("followsBack"))) followers.add(entry(u, m, true));
            }
        }
        return obj("followerCount", followers.size(), "followingCount", following.size(),
                "follower", followers, "following", following);
    }

    private static Map<String, Object> entry(Users.User u, Map<String, String> m, boolean added) {
        return obj("uid", m.get("id"), "firstName", m.get("firstName"), "lastName", m.get("lastName"),
                "handleName", m.get("handleName"), "profileImage", "", "alternateProfileImage", "",
                "followerCount", followers(u, m), "isAdded", added);
    }

    /** A contact or friend: the member found (its id, name and followers), or the name alone. */
    private static Map<String, Object> person(Users.User u, Map<String, String> member, String name) {
        if (member == null) return obj("uId", "", "name", name, "followerCount", 0, "isAdded", false);
        return obj("uId", member.get("id"), "name", name, "profileImage", "", "alternateProfileImage", "",
                "followerCount", followers(u, member), "isAdded", u.following.contains(member.get("id")));
    }

    /** The member's followers: the catalog's count, and this user when following it. */
    private static int followers(Users.User u, Map<String, String> m) {
        return Integer.parseInt(m.getOrDefault("followers", "0")) + (u.following.contains(m.get("id")) ? 1 : 0);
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
