package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.myplay.activity.R

/** View binding of the shorts plan sheet (layout shorts_subscription_dialog). */
class ShortsSubscriptionDialogBinding private constructor(val root: FrameLayout) {
    val consByPlan: View = root.findViewById(R.id.consByPlan)
    val rvPlans: RecyclerView = root.findViewById(R.id.rvPlans)
    val llBuyPlan: LinearLayoutCompat = root.findViewById(R.id.llBuyPlan)
    val tvCancel: TextView = root.findViewById(R.id.tvCancel)
    val pbProgress: ProgressBar = root.findViewById(R.id.pbProgress)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ShortsSubscriptionDialogBinding =
            ShortsSubscriptionDialogBinding(inflater.inflate(R.layout.shorts_subscription_dialog, null, false) as FrameLayout)
    }
}
