package constants.bundle

/** Keys of the bundles the video screens hand the video player. */
object BundleKeys {
    /** The season a TV show's video belongs to (the shorts' episodes pass it as "seasonId" too). */
    const val SEASON_ID_KEY = "seasonId"
}
