package app.ui.adapter

/**
 * A list's native ad state as NativeAdListener records it (the music video list, AdRecyclerAdapter,
 * hands itself over): whether an ad came back, and whether it carries video.
 */
interface FeedAdState {
    var adRequested: Boolean
    var adShown: Boolean
}
