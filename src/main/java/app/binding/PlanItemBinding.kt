package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.ixtania.myplay.activity.R

/** View binding of an event's ticket price card (layout plan_item). */
class PlanItemBinding private constructor(val root: FrameLayout) {
    val container: FrameLayout = root
    val cardView: View = root.findViewById(R.id.cardView)
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    val tvPrice: TextView = root.findViewById(R.id.tvPrice)
    val tvPlanTime: TextView = root.findViewById(R.id.tvPlanTime)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PlanItemBinding =
            PlanItemBinding(inflater.inflate(R.layout.plan_item, parent, attachToParent) as FrameLayout)
    }
}
