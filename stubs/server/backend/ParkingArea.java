package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The parking service's server (/api/pd/): the spots clients report where they parked, kept per
 * running server while it runs, and the spots reported near a place; and the reporter's channels,
 * which take each report and count it.
 */
final class ParkingArea extends Area {
    /** The reported spots by server base URL, newest last. */
    private static final Map<String, List<Map<String, Object>>> SPOTS = new ConcurrentHashMap<>();

    /** The reports taken on each of the reporter's channels, by server base URL and channel. */
    private static final Map<String, Integer> REPORTS = new ConcurrentHashMap<>();

    ParkingArea() {
        // ParkingReporterTask's channels: each report (query and optional body) is taken and counted
        Area.Handler report = call -> {
            Map<String, Object> answer = ok("taken");
            answer.put("count", REPORTS.merge(call.base + " " + call.part(1), 1, Integer::sum));
            return answer;
        };
        get("/api/pd/report/([1-9])", report);
        post("/api/pd/report/([1-9])", report);
        post("/api/pd/parking", call -> {
            double lat = number(call.text("latitude"));
            double lng = number(call.text("longitude"));
            List<Map<String, Object>> spots = spots(call);
            synchronized (spots) {
                spots.add(obj("clientId", call.text("clientId"), "latitude", lat, "longitude", lng,
                        "accuracy", number(call.text("accuracy")), "time", (long) number(call.text("time"))));
                Map<String, Object> answer = ok("reported");
                answer.put("count", spots.size());
                return answer;
            }
        });
        get("/api/pd/parking", call -> {
            double lat = number(call.query("lat", null));
            double lng = number(call.query("lng", null));
            double radius = number(call.query("radius", "500"));
            List<Object> near = new ArrayList<>();
            List<Map<String, Object>> spots = spots(call);
            synchronized (spots) {
                for (int i = spots.size() - 1; i >= 0; i--) {
                    Map<String, Object> spot = spots.get(i);
                    if (metres(lat, lng, (Double) spot.get("latitude"), (Double) spot.get("longitude")) <= radius) near.add(spot);
                }
            }
            return obj("spots", near);
        });
    }

    private static List<Map<String, Object>> spots(Call call) {
        return SPOTS.computeIfAbsent(call.base, k -> new ArrayList<>());
    }

    private static double number(String text) {
        if (text == null) throw new IllegalArgumentException("a coordinate is missing");
        return Double.parseDouble(text);
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
