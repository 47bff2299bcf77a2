package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The users the stand-in backend knows, kept in memory for the life of one server: silent
 * (device) users, logged-in users, their OTPs, settings, playlists, favourites, recent searches
 * and what they streamed.
 */
final class Users {
    static final class User {
        final String id;
        final String token;
        String mobile = "";
        String email = "";
        String name = "";
        boolean real;
        /** The profile's editable fields (firstName, lastName, handleName, gender, dob). */
        final Map<String, String> profile = new LinkedHashMap<>();
        final Map<String, Object> settings = new LinkedHashMap<>();
        /** The ids of the members (catalog "member" records) this user follows. */
        final java.util.Set<String> following = new java.util.LinkedHashSet<>();
        final Map<String, Playlist> playlists = new LinkedHashMap<>();
        /** Favourite content ids by content type code. */
        final Map<String, List<String>> favourites = new LinkedHashMap<>();
        final List<String> recentSearches = new ArrayList<>();
        /** Content ids streamed, most recent first, each once. */
        final List<String> streamed = new ArrayList<>();
        /** The order that paid for the running subscription, or null (a free user). */
        Map<String, String> paidOrder;
        /** The ids of the stories this user has read, in the order read. */
        final java.util.Set<String> storiesRead = java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>());
        /** Rented movies: content id to the rental's end ("yyyy-MM-dd HH:mm:ss"). */
        final Map<String, String> rentals = new LinkedHashMap<>();
        /** The forms the user sent (their field names and values), in the order sent. */
        final List<Object> forms = new ArrayList<>();
        /** The actions (favourite, follow ...) whose badge the user has earned. */
        final java.util.Set<String> badges = new java.util.LinkedHashSet<>();
        /** The paid orders of event tickets, in the order paid. */
        final List<Map<String, String>> tickets = new ArrayList<>();

        User(String id) {
            this.id = id;
            this.token = "t" + id;
        }
    }

    static final class Playlist {
        final String id;
        String title;
        final List<String> tracks = new ArrayList<>();

        Playlist(String id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    private final Map<String, User> byId = new LinkedHashMap<>();
    private final Map<String, String> byDevice = new LinkedHashMap<>();
    private final Map<String, String> byLogin = new LinkedHashMap<>();
    private final Map<String, String> otps = new LinkedHashMap<>();
    /** E-mail addresses whose OTP the communication service checked. */
    final java.util.Set<String> verifiedEmails = new java.util.HashSet<>();
    /** Payment orders by order id: user, plan, amount, status as the payment SDK reported it. */
    final Map<String, Map<String, String>> orders = new LinkedHashMap<>();
    /** What devices reported without a user: app installs and app events, in the order posted. */
    final List<Object> events = new ArrayList<>();
    /** The mobile number last verified by OTP: the line the mobile network reports this device on. */
    private String lineMobile = "";
    private int next = 1;
    private int nextPlaylist = 9001;

    synchronized User create() {
        User u = new User(String.valueOf(next++));
        byId.put(u.id, u);
        return u;
    }

    /** The device's user, created on its first silent login. */
    synchronized User forDevice(String deviceId) {
        String id = byDevice.get(deviceId);
        if (id != null) return byId.get(id);
        User u = create();
        byDevice.put(deviceId, u.id);
        return u;
    }

    /** The user registered with this mobile number or e-mail address, or null. */
    synchronized User forLogin(String login) {
        String id = byLogin.get(login);
        return id == null ? null : byId.get(id);
    }

    synchronized void register(User u, String login) {
        byLogin.put(login, u.id);
    }

    /** A user by id or by token, or null. */
    synchronized User find(String idOrToken) {
        if (idOrToken == null) return null;
        User u = byId.get(idOrToken);
        if (u != null) return u;
        for (User each : byId.values()) if (each.token.equals(idOrToken)) return each;
        return null;
    }

    synchronized List<User> all() {
        return new ArrayList<>(byId.values());
    }

    User require(String idOrToken) {
        User u = find(idOrToken);
        if (u == null) throw new Call.NotFound("no user " + idOrToken);
        return u;
    }

    /** Issues an OTP for a mobile number or address: its last four digits, or 1234 without. */
    synchronized String issueOtp(String login) {
        String digits = login.replaceAll("\\D", "");
        String otp = digits.length() >= 4 ? digits.substring(digits.length() - 4) : "1234";
        otps.put(login, otp);
        return otp;
    }

    synchronized boolean checkOtp(String login, String otp) {
        boolean ok = otp != null && otp.equals(otps.get(login));
        if (ok && !login.contains("@")) lineMobile = login;
        return ok;
    }

    synchronized String lineMobile() {
        return lineMobile;
    }

    /** Keeps an event a device posted; its number among those kept. */
    synchronized int keep(Object event) {
        events.add(event);
        return events.size();
    }

    synchronized Playlist newPlaylist(User u, String title) {
        Playlist p = new Playlist(String.valueOf(nextPlaylist++), title);
        u.playlists.put(p.id, p);
        return p;
    }

    /** The playlist with that id of any user, or null. */
    synchronized Playlist playlist(String id) {
        for (User u : byId.values()) if (u.playlists.containsKey(id)) return u.playlists.get(id);
        return null;
    }

    synchronized User ownerOf(String playlistId) {
        for (User u : byId.values()) if (u.playlists.containsKey(playlistId)) return u;
        return null;
    }
}
