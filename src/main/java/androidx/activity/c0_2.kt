package androidx.activity

import features.FeatureStarter

/** A posted step under its R8 name; [kind] 10 starts the app-event feature for the app id [target]. */
class c0_2(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            10 -> FeatureStarter.instance.start(target as String?)
        }
    }
}
