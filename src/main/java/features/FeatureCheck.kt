package features

/** Checks whether a feature is on; [Callback] is told once the check completed. */
object FeatureCheck {
    fun interface Callback {
        fun onCompleted()
    }
}
