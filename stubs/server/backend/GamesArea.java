package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Games ({@code game} records: title, rating, description, how many preview images, layout
 * mode). {@code GET /api/{id}/games/detail} answers a game's page: the game (its id
 * "gamelist-{id}", the form the play button strips), art, previews, rating, description and its
 * play pages (without ads, and with them for a user who sees ads).
 */
final class GamesArea extends Area {
    GamesArea() {
        get("/api/([^/]+)/games/detail", GamesArea::detail);
    }

    private static Object detail(Call call) {
        String id = call.part(1).replace("gamelist-", "");
        Map<String, String> rec = call.catalog.find("game", id);
        if (rec == null) throw new Call.NotFound("no game " + id);
        List<String> previews = new ArrayList<>();
        for (int i = 1; i <= Integer.parseInt(rec.get("previews")); i++) previews.add(call.base + "/img/game/" + id + "-" + i + ".png");
        String play = call.base + "/games/play/" + id;
        return obj("data", obj("head", obj("data", obj("id", "gamelist-" + id, "title", Catalog.title(rec),
                "type", Catalog.TYPE.get("game"), "image", call.base + "/img/game/" + id + ".png", "mode", rec.get("mode"),
                "image_preview", previews, "details_play", play, "attribute_details_play_ad", List.of(play + "?ads=1"),
                "attribute_game_rating", List.of(rec.get("rating")), "misc", obj("description", rec.get("description"))))));
    }
}
