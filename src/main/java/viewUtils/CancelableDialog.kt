package viewUtils

import android.app.Dialog
import androidx.fragment.app.FragmentActivity

/**
 * A dialog over [activity] that a back press, a touch outside or its close control (the shared
 * click listener's action 0 calls [cancel]) cancels.
 */
open class CancelableDialog(activity: FragmentActivity) : Dialog(activity) {
    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }
}
