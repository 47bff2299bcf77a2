package features

import com.facebook.internal.FeatureManager

/** The Facebook SDK's feature switches (its FeatureManager). */
object FeatureGate {
    enum class Feature(val sdkFeature: FeatureManager.Feature) {
        CrashShield(FeatureManager.Feature.CrashShield),
        ThreadCheck(FeatureManager.Feature.ThreadCheck),
        CrashReport(FeatureManager.Feature.CrashReport),
        ErrorReport(FeatureManager.Feature.ErrorReport),
        AnrReport(FeatureManager.Feature.AnrReport)
    }

    /** Told whether a feature is on once the SDK's settings are known. */
    fun interface Callback {
        fun onCompleted(enabled: Boolean)
    }

    fun isEnabled(feature: Feature): Boolean = FeatureManager.isEnabled(feature.sdkFeature)

    /** Asks the SDK whether [feature] is on; [callback] hears the answer once its settings are known. */
    fun check(callback: Callback, feature: Feature) =
        FeatureManager.checkFeature(feature.sdkFeature, object : FeatureManager.Callback {
            override fun onCompleted(enabled: Boolean) = callback.onCompleted(enabled)
        })
}
