package backend;

/**
 * The home part's detail pages beyond ContentArea: the artist page asks for its artist by id
 * alone ({id}, the request's suffix being one of the app's hidden strings), answered with the
 * artist's detail (head, songs most played first, other artists of the language); a reward product's id
 * there gets the product (RewardsArea). A collection
 * ({id}/collection/detail) is a label's or artist's catalogue: its head, and its sections
 * computed from its artist, the artist's songs most played first and the artist's albums.
 */
final class HomeDetailArea extends Area {
    HomeDetailArea() {
        get("/api/([0-9]+)", call -> call.catalog.find("product", call.part(1)) != null ? RewardsArea.product(call)
                : ContentArea.detail(call, ContentArea.lookup(call, "artist", call.part(1))));
        get("/api/([^/]+)/collection/detail", HomeDetailArea::collection);
    }

    private static Object collection(Call call) {
        java.util.Map<String, String> rec = ContentArea.lookup(call, "collection", call.part(1));
        java.util.Map<String, String> artist = ContentArea.lookup(call, "artist", rec.get("artist"));
        java.util.List<java.util.Map<String, String>> albums = call.catalog.all("album").stream()
                .filter(a -> artist.get("id").equals(a.get("artist"))).collect(java.util.stream.Collectors.toList());
        return obj("data", obj("head", obj("data", call.catalog.item(rec, call.base)),
                "body", obj("tSeriesSongs", ContentArea.entries(call, call.catalog.tracksOf(artist)),
                        "tSeriesAlbum", ContentArea.entries(call, albums))));
    }
}
