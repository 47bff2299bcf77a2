package com.ixtania.music.data.model

/** A game's detail page: its head item (title, art, previews, where and how it is played). */
class GamelistModel {
    var data: Data? = null

    class Data {
        var head: Head? = null
    }

    class Head {
        var data: Game? = null
    }

    class Game {
        var id: String? = null
        var title: String? = null
        var image: String? = null
        var type: String? = null
        /** How the game's page shows: its preview images are laid out by it. */
        var mode: String? = null
        var image_preview: ArrayList<String>? = null
        /** The game's play page; for a user who sees ads, the first of attribute_details_play_ad. */
        var details_play: String? = null
        var attribute_details_play_ad: ArrayList<String>? = null
        var attribute_game_rating: ArrayList<String>? = null
        var misc: Misc? = null
    }

    class Misc {
        var description: String? = null
    }
}
