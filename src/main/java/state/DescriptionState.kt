package state

/** Whether a detail page's description shows in full (set once the page fills a description in). */
object DescriptionState {
    @JvmField
    var isExpandedPodcastDesc = false
}
