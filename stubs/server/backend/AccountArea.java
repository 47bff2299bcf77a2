package backend;

import java.util.List;
import java.util.Map;

/**
 * The user's profile: {uid}/profile answers the stored user (the number and e-mail the login
 * gave, the edited names), and a PUT there keeps the fields it sends. Sign-in by e-mail: the
 * communication service's /v1/communication/otp/verify checks the OTP of "otp" (issued by
 * /api/otp) for "email"; {uid}/email then signs in with that checked address ("emailId"): a
 * signed-in user gets it as their e-mail, anyone else becomes (or creates) its user.
 */
final class AccountArea extends Area {
    private static final List<String> EDITABLE = List.of("firstName", "lastName", "handleName", "gender", "dob");

    AccountArea() {
        get("/api/([^/]+)/profile", call -> call.users.find(call.part(1)) == null
                ? SocialArea.memberProfile(call, call.part(1)) : profile(call.users.require(call.part(1)), ""));
        put("/api/([^/]+)/profile", call -> {
            Users.User u = call.users.require(call.part(1));
            for (String key : EDITABLE) {
                String value = call.text(key);
                if (value != null) u.profile.put(key, value);
            }
            return profile(u, "Profile updated");
        });
        post("/v1/communication/otp/verify", call -> {
            String email = call.text("email");
            if (!call.users.checkOtp(email, call.text("otp"))) return obj("result", false, "code", 400, "message", "Invalid OTP");
            synchronized (call.users) {
                call.users.verifiedEmails.add(email);
            }
            return ok("OTP verified");
        });
        post("/api/([^/]+)/email", call -> {
            Users.User current = call.users.require(call.part(1));
            String email = call.text("emailId");
            synchronized (call.users) {
                if (!call.users.verifiedEmails.contains(email)) return StartArea.result(403, "e-mail not verified", null, false);
            }
            Users.User u = current.real ? current : call.users.forLogin(email);
            boolean created = u == null;
            if (created) u = call.users.create();
            call.users.register(u, email);
            u.real = true;
            u.email = email;
            return StartArea.result(200, "e-mail signed in", u, created);
        });
    }

    private static Map<String, Object> profile(Users.User u, String message) {
        Map<String, Object> entry = obj("uid", u.id, "phone", u.mobile, "email", u.email,
                "profileImage", "", "alternateProfileImage", "");
        for (String key : EDITABLE) entry.put(key, u.profile.getOrDefault(key, ""));
        return obj("statusCode", 200, "message", message, "result", List.of(entry));
    }
}
