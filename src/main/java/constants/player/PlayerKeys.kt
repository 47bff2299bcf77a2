package constants.player

/** Keys of the player's stream analytics event. */
object PlayerKeys {
    /** The user's rating of the content (the music video page's stream event names it so). */
    const val USER_RATING_KEY = "User_Rating"
}
