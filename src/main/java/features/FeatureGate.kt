package features

import com.facebook.internal.FeatureManager

/** The Facebook SDK's feature switches (its FeatureManager). */
object FeatureGate {
    enum class Feature(val sdkFeature: FeatureManager.Feature) {
        CrashShield(FeatureManager.Feature.CrashShield),
        ThreadCheck(FeatureManager.Feature.ThreadCheck)
    }

    /** Told whether a feature is on once the SDK's settings are known. */
    fun interface Callback {
        fun onCompleted(enabled: Boolean)
    }

    fun isEnabled(feature: Feature): Boolean = FeatureManager.isEnabled(feature.sdkFeature)
}
