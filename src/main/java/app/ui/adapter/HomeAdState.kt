package app.ui.adapter

/** Where a home list keeps its native ad's state, as HomeNativeAdListener records it. */
interface HomeAdState {
    /** An ad was loaded into the row. */
    var adRequested: Boolean

    /** The loaded ad carries video. */
    var adShown: Boolean
}
