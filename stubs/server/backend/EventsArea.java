package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Ticketed events ({@code event} records: the performing artist, the albums and songs of the
 * event's page, its country and ticket prices). {@code GET /api/{id}/offlineevent/detail} answers
 * the event's page: the event with its lowest ticket price, the artist, and its album and song
 * rows.
 */
final class EventsArea extends Area {
    EventsArea() {
        get("/api/([^/]+)/offlineevent/detail", EventsArea::detail);
    }

    private static Object detail(Call call) {
        Map<String, String> rec = call.catalog.find("event", call.part(1));
        if (rec == null) throw new Call.NotFound("no event " + call.part(1));
        List<Integer> prices = Arrays.stream(rec.get("prices").split(",")).map(Integer::valueOf).sorted().collect(Collectors.toList());
        List<Object> ticketPrice = new ArrayList<>();
        prices.forEach(p -> ticketPrice.add(obj("value", String.valueOf(p))));
        Map<String, String> artist = call.catalog.byId(rec.get("artist"));
        List<Map<String, String>> albums = Arrays.stream(rec.get("albums").split(",")).map(call.catalog::byId).collect(Collectors.toList());
        return obj("data", obj(
                "head", obj("event", obj("id", rec.get("id"), "type", Catalog.TYPE.get("event"), "eventName", Catalog.title(rec),
                                "image", List.of(call.base + "/img/event/" + rec.get("id") + ".png"), "country", rec.get("country"),
                                "lowestTicketPrice", String.valueOf(prices.get(0)), "ticketPrice", ticketPrice),
                        "artist", List.of(obj("id", artist.get("id"), "name", Catalog.title(artist),
                                "image", call.base + "/img/artist/" + artist.get("id") + ".png", "type", Catalog.TYPE.get("artist")))),
                "body", obj("album", obj("items", ContentArea.entries(call, albums)),
                        "songs", obj("items", ContentArea.entries(call, call.catalog.tracksOf(rec))))));
    }
}
