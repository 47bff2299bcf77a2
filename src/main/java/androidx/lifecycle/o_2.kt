/*
 * Holds a shared AtomicBoolean flag that starts false, plus a callback that injects ReportFragment
 * into each activity passed to onActivityCreated.
 */
package androidx.lifecycle

import android.app.Activity
import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean

object o_2 {
    @JvmField
    val a = AtomicBoolean(false)

  class a_2 : f_2() {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
      ReportFragment.injectIfNeededIn(activity)
    }

    }
}
