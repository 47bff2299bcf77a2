package androidx.lifecycle

import android.app.Activity

/** lifecycle-runtime's ReportFragment under its R8 name: b_2.b attaches it to an activity (injectIfNeededIn). */
class h0_2 {
    object b_2 {
        @JvmStatic
        fun b(activity: Activity) = ReportFragment.injectIfNeededIn(activity)
    }
}
