package backend;

/**
 * The home part's detail pages beyond ContentArea: the artist page asks for its artist by id
 * alone ({id}, the request's suffix being one of the app's hidden strings), answered with the
 * artist's detail (head, songs most played first, other artists of the language).
 */
final class HomeDetailArea extends Area {
    HomeDetailArea() {
        get("/api/([0-9]+)", call -> ContentArea.detail(call, ContentArea.lookup(call, "artist", call.part(1))));
    }
}
