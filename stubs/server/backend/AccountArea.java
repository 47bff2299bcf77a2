package backend;

import java.util.List;
import java.util.Map;

/**
 * The user's profile: {uid}/profile answers the stored user (the number and e-mail the login
 * gave, the edited names), and a PUT there keeps the fields it sends.
 */
final class AccountArea extends Area {
    private static final List<String> EDITABLE = List.of("firstName", "lastName", "handleName", "gender", "dob");

    AccountArea() {
        get("/api/([^/]+)/profile", call -> profile(call.users.require(call.part(1)), ""));
        put("/api/([^/]+)/profile", call -> {
            Users.User u = call.users.require(call.part(1));
            for (String key : EDITABLE) {
                String value = call.text(key);
                if (value != null) u.profile.put(key, value);
            }
            return profile(u, "Profile updated");
        });
    }

    private static Map<String, Object> profile(Users.User u, String message) {
        Map<String, Object> entry = obj("uid", u.id, "phone", u.mobile, "email", u.email,
                "profileImage", "", "alternateProfileImage", "");
        for (String key : EDITABLE) entry.put(key, u.profile.getOrDefault(key, ""));
        return obj("statusCode", 200, "message", message, "result", List.of(entry));
    }
}
