package media

/** One entry of the player's queue, as the activities keep it. */
data class MediaItem(
    var id: Long = 0,
    var type: String? = null,
    var typeId: String? = null,
    var contentType: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var image: String? = null,
    var url: String? = null,
    var token: String? = null,
    var lyricLink: String? = null
)
