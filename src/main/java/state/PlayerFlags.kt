package state

/** Player-wide flags the recommendation steps set. */
object PlayerFlags {
    /** Set once the end of the queue asked for recommended songs (RecommendedContentListLambda). */
    @JvmField
    var isRecommendedListRequested = false
}
