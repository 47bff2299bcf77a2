package backend;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * What the app calls while it starts: store lookup, country and language lists (and the video
 * languages, the genres, and the artists of a language, in the same form), silent and
 * mobile/e-mail login with OTPs, the SSO user check, the user's settings and subscription, and
 * the plans on sale (cancel and purchase notify always fail: nothing is bought through them, so
 * content status is unpaid and the event-ticket history is empty), and the movies the user rented
 * (a rent order reported charged, PaymentArea).
 */
final class StartArea extends Area {
    StartArea() {
        get("/api/store", StartArea::store);
        get("/api/countries", call -> call.catalog.all("country").stream()
                .map(c -> obj("code", c.get("code"), "name", c.get("name"), "dialCode", c.get("dialCode"),
                        "flag", call.base + "/img/flag/" + c.get("code") + ".png"))
                .collect(Collectors.toList()));
        get("/api/languages", StartArea::languages);
        get("/api/video/languages", StartArea::languages);
        get("/api/video/genres", StartArea::genres);
        get("/api/", StartArea::artistsInLanguage);
        post("/api/login", StartArea::login);
        post("/api/otp", StartArea::otp);
        get("/api/([^/]+)/exist", call -> {
            Users.User u = call.users.find(call.part(1));
            return obj("result", u != null, "code", 200, "message", u != null ? "user exists" : "no such user");
        });
        post("/api/([^/]+)/preference", StartArea::saveSetting);
        get("/api/([^/]+)/preference/type/([^/]+)", StartArea::setting);
        post("/api/subscription/status", StartArea::subscription);
        get("/api/plans", call -> plans(call, call.query("country", null)));
        post("/api/plan/detail", call -> plans(call, call.text("country")));
        get("/api/plan/page", StartArea::planPage);
        // Nothing is ever bought here: no subscription to cancel, no purchase that verifies.
        post("/api/subscription/cancel", call -> obj("success", false, "data", obj("response", obj("response",
                call.users.find(call.text("identity")) == null ? "no such user" : "no active subscription"))));
        post("/api/subscription/notify", call -> obj("success", false, "data", obj("response", obj("response",
                "purchase not verified"))));
        post("/api/subscription/plan", call -> plans(call, call.text("country")));
        // What the user bought: no content is paid for, no event tickets; rentals as PaymentArea kept them.
        post("/api/content/status", call -> {
            call.users.require(call.text("identity"));
            if (call.catalog.byId(String.valueOf(call.text("content_id"))) == null) throw new Call.NotFound("no content " + call.text("content_id"));
            return obj("success", true, "data", obj("response", obj("paymentStatus", "unpaid", "isContentActive", false)));
        });
        get("/api/([^/]+)/purchasehistory", call -> {
            Users.User u = call.users.require(call.part(1));
            List<Object> movies = new java.util.ArrayList<>();
            String now = java.time.LocalDateTime.now().toString().replace('T', ' ');
            u.rentals.forEach((id, end) -> movies.add(obj("data", call.catalog.item(call.catalog.byId(id), call.base),
                    "isExpired", end.compareTo(now) < 0, "endDate", end)));
            return obj("success", true, "data", obj("movie", movies));
        });
        get("/v1/user/purchasehistory/paytm", call -> PaymentArea.tickets(call, call.users.require(call.query("user_id", ""))));
    }

    /** The plans sold in the country (the first store's when none or an unknown one is given), in display order. */
    private static List<Map<String, String>> plansIn(Call call, String country) {
        List<Map<String, String>> plans = call.catalog.all("plan");
        String c = plans.stream().anyMatch(p -> p.get("country").equalsIgnoreCase(String.valueOf(country)))
                ? country : call.catalog.all("store").get(0).get("countryCode");
        return plans.stream().filter(p -> p.get("country").equalsIgnoreCase(c))
                .sorted(java.util.Comparator.comparing(p -> Integer.parseInt(p.get("order")))).collect(java.util.stream.Collectors.toList());
    }

    private static Map<String, Object> product() {
        return obj("productId", 1, "productCode", "music", "productName", "Music", "productDesc", "Ad-free music", "productLogo", "");
    }

    /** The plan list: each plan with its price, currency and duration. */
    private static Object plans(Call call, String country) {
        List<Object> out = new java.util.ArrayList<>();
        for (Map<String, String> p : plansIn(call, country)) {
            int id = Integer.parseInt(p.get("id"));
            out.add(obj("display_order", Integer.parseInt(p.get("order")), "plan_id", id, "plan_name", p.get("name"),
                    "plan_type", "subscription", "plan_caption", p.get("days") + " days", "plan_currency", p.get("currency"),
                    "plan_currency_symbol", p.get("symbol"), "plan_price", Double.parseDouble(p.get("price")),
                    "unit_price", Double.parseDouble(p.get("price")), "original_price", Double.parseDouble(p.get("original")),
                    "offer_text", "", "offer_text_details", "", "store_payment_id", "plan_" + id,
                    "duration", obj("duration", p.get("days"), "text", p.get("days") + " days"), "plan_details_id", id,
                    "is_recommended", p.get("order").equals("1")));
        }
        return obj("code", "200", "pageTitle", "Plans", "pageDescription", "", "productInfo", product(), "plans", out);
    }

    /** The plan page: the same plans in the page's form, without sliders. */
    private static Object planPage(Call call) {
        List<Object> out = new java.util.ArrayList<>();
        for (Map<String, String> p : plansIn(call, call.query("country", null))) {
            out.add(obj("display_order", p.get("order"), "plan_id", p.get("id"), "plan_image_desktop", "",
                    "plan_currency", p.get("currency"), "plan_price", Integer.parseInt(p.get("price")),
                    "plan_currency_symbol", p.get("symbol"), "plan_name", p.get("name"), "plan_details_id", Long.parseLong(p.get("id")),
                    "duration", obj("duration", p.get("days"), "text", "days"),
                    "offer_text", "", "offer_text_details", "", "plan_type", "subscription", "store_payment_id", "plan_" + p.get("id"),
                    "original_price", Integer.parseInt(p.get("original")), "plan_caption", p.get("days") + " days",
                    "is_recommended", p.get("order").equals("1")));
        }
        return obj("code", "200", "pageTitle", "Plans", "pageDescription", "", "productInfo", obj("product_id", 1,
                "product_code", "music", "product_name", "Music", "product_desc", "Ad-free music", "product_logo", ""),
                "plans", out, "sliderInfo", List.of());
    }

    /**
     * The subscription of the user named by "identity": the free plan unless an order of theirs
     * was charged (PaymentArea); an unknown user gets success false.
     */
    private static Object subscription(Call call) {
        Users.User u = call.users.find(call.text("identity"));
        if (u == null) return obj("success", false, "message", "no such user");
        if (u.paidOrder != null) return PaymentArea.subscription(u.paidOrder);
        return obj("success", true, "message", "", "data", obj(
                "user", obj("userMembershipType", "Free", "userMembershipTypeId", "0"),
                "subscription", obj("subscriptionStatus", 0, "daysRemaining", 0, "totalDays", 0),
                "profile_app_config", obj("hd_quality", 0, "upgradable", 1)));
    }

    /** The store of the country asked for (query "country"), else the first store. */
    private static Object store(Call call) {
        String country = call.query("country", "");
        List<Map<String, String>> stores = call.catalog.all("store");
        Map<String, String> s = stores.stream().filter(r -> r.get("countryCode").equalsIgnoreCase(country))
                .findFirst().orElse(stores.get(0));
        return obj("countryCode", s.get("countryCode"), "storeId", s.get("id"), "state", s.get("state"));
    }

    /** The genres the catalog's songs are in, in the form of the language list. */
    private static Object genres(Call call) {
        List<Object> items = new java.util.ArrayList<>();
        for (String genre : call.catalog.all("track").stream().map(t -> t.get("genre")).distinct().collect(java.util.stream.Collectors.toList())) {
            items.add(obj("title", Character.toUpperCase(genre.charAt(0)) + genre.substring(1), "code", genre,
                    "sequence", items.size() + 1, "itype", 1));
        }
        Map<String, Object> row = obj("id", "genres", "heading", "Genres", "more", 0, "numrow", 1, "type", 1, "items", items);
        return obj("data", obj("id", "genres", "title", "Genres", "body", obj("rows", List.of(row))));
    }

    /** The artists of the language in "artistlang" (all without one), in the form of the language list. */
    private static Object artistsInLanguage(Call call) {
        List<Map<String, String>> artists = call.catalog.inLanguage("artist", call.query("artistlang", null));
        List<Object> items = new java.util.ArrayList<>();
        for (Map<String, String> a : artists) {
            items.add(obj("title", a.get("name"), "code", a.get("id"), "sequence", items.size() + 1,
                    "image", call.base + "/img/artist/" + a.get("id") + ".png", "itype", 1));
        }
        Map<String, Object> row = obj("id", "artists", "heading", "Artists", "more", 0, "numrow", 1, "type", 0, "items", items);
        return obj("data", obj("id", "artists", "title", "Artists", "body", obj("rows", List.of(row))));
    }

    /** The language list: one row whose items are the catalog's languages. */
    private static Object languages(Call call) {
        List<Map<String, String>> langs = call.catalog.all("language");
        List<Object> items = new java.util.ArrayList<>();
        for (int k = 0; k < langs.size(); k++) {
            Map<String, String> l = langs.get(k);
            items.add(obj("title", l.get("name"), "code", l.get("code"), "sequence", k + 1,
                    "image", call.base + "/img/language/" + l.get("code") + ".png", "itype", 1));
        }
        Map<String, Object> row = obj("id", "languages", "heading", "Languages", "more", 0, "numrow", 1, "type", 1, "items", items);
        // The choice screen's texts in each language ("transliteration" records), keyed by code.
        Map<String, Object> heading = obj(), subheading = obj(), next = obj();
        for (Map<String, String> t : call.catalog.all("transliteration")) {
            heading.put(t.get("code"), t.get("heading"));
            subheading.put(t.get("code"), t.get("subheading"));
            next.put(t.get("code"), t.get("next"));
        }
        Map<String, Object> transliteration = obj("headding", heading, "subheadding", subheading, "next", next);
        return obj("data", obj("id", "languages", "title", "Languages",
                "body", obj("rows", List.of(row), "transliteration", transliteration)));
    }

    /**
     * Login by "process": silent_login makes or finds the device's user; mobile_login and
     * email_login take client_data.username.value and succeed with header enrichment ("HE": true)
     * or with the OTP last issued for it (client_data.otp.value).
     */
    private static Object login(Call call) {
        String process = String.valueOf(call.text("process"));
        String username = call.text("client_data", "username", "value");
        if (username == null || username.isEmpty()) return result(400, "username missing", null);
        Users users = call.users;
        switch (process) {
            case "silent_login":
                return result(200, "silent login", users.forDevice(username), false);
            case "mobile_login":
            case "email_login": {
                boolean verified = Boolean.TRUE.equals(call.field("HE"))
                        || users.checkOtp(username, call.text("client_data", "otp", "value"));
                if (!verified) return result(500, "Invalid OTP", null);
                Users.User u = users.forLogin(username);
                boolean created = u == null;
                if (created) {
                    u = users.create();
                    users.register(u, username);
                }
                u.real = true;
                if (process.equals("mobile_login")) u.mobile = username;
                else u.email = username;
                return result(200, "logged in", u, created);
            }
            default:
                return result(400, "unknown process " + process, null);
        }
    }

    private static Map<String, Object> result(int code, String message, Users.User u) {
        return result(code, message, u, false);
    }

    /** newUser ("true"/"false", as the app reads it) tells whether this login made the account. */
    static Map<String, Object> result(int code, String message, Users.User u, boolean newUser) {
        Object data = u == null ? null : obj("userId", u.id, "token", u.token, "userName", u.name,
                "mobile", u.mobile, "email", u.email, "real_user", u.real, "newUser", String.valueOf(newUser));
        return obj("result", obj("code", code, "message", message, "data", data), "error", code == 200 ? null : message);
    }

    /** Issues an OTP for "mobile" (with "countryCode" before it) or "email". */
    private static Object otp(Call call) {
        String email = call.text("email");
        String login = email != null ? email : call.text("countryCode") == null
                ? call.text("mobile") : call.text("countryCode") + call.text("mobile");
        if (login == null || login.equals("null")) return obj("result", false, "code", 400, "message", "mobile or email missing");
        call.users.issueOtp(login);
        return ok("OTP sent to " + login);
    }

    /** Keeps the posted {"type", "preference": [...]} for the user under its type. */
    private static Object saveSetting(Call call) {
        Users.User u = call.users.require(call.part(1));
        String type = call.text("type");
        if (type == null) throw new IllegalArgumentException("type missing");
        u.settings.put(type, call.body);
        return ok("saved " + type);
    }

    private static Object setting(Call call) {
        Users.User u = call.users.require(call.part(1));
        String type = call.part(2);
        Object saved = u.settings.get(type);
        if (saved == null) saved = obj("type", type, "preference", List.of(defaults(type)));
        return obj("data", obj("data", List.of(saved)));
    }

    private static Map<String, Object> defaults(String type) {
        if (type.startsWith("VIDEO")) {
            return obj("autoPlay", true, "streaming_quality", "Auto", "videoDownloadQuality", "High",
                    "video_language_preference", "", "video_language_preference_title", "");
        }
        return obj("autoPlay", true, "streaming_quality", "Auto", "musicDownloadQuality", "High", "cellularDownload", false,
                "smooth_song_transition", false, "crossfade", "0", "gapless", false, "show_lyrics", true, "sleep_timer", false);
    }
}
