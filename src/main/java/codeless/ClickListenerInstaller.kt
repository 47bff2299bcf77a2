package codeless

import android.view.View
import java.util.WeakHashMap

/** Marks the views whose taps codeless event setup watches, with the screen they are on. */
class ClickListenerInstaller {
    companion object {
        @JvmField val instrumented = WeakHashMap<View, String>()

        @JvmStatic
        fun attach(view: View, rootView: View, activityName: String) {
            instrumented[view] = activityName
        }
    }
}
