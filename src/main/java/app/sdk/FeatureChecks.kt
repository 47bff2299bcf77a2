package app.sdk

/** The Facebook SDK's feature check under the name SplashStartupCallback answers it by. */
object FeatureChecks {
    /** Told whether the feature is on (as FeatureManager.Callback's onCompleted). */
    fun interface Callback {
        fun onResult(enabled: Boolean)
    }
}
