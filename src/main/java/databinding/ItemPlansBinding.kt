package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.ixtania.myplay.activity.R

/** View binding of a plan of the shorts plan sheet (layout item_plans). */
class ItemPlansBinding private constructor(val root: FrameLayout) {
    val rlChildMain: View = root.findViewById(R.id.rlChildMain)
    val cardViewYearlyHeading: View = root.findViewById(R.id.cardViewYearlyHeading)
    val llYearlyDropPrice: View = root.findViewById(R.id.llYearlyDropPrice)
    val tvYearlyDropPrice: TextView = root.findViewById(R.id.tvYearlyDropPrice)
    val tvYearlyDropPricePercent: TextView = root.findViewById(R.id.tvYearlyDropPricePercent)
    val tvPlanName: TextView = root.findViewById(R.id.tvPlanName)
    val tvPlanPrice: TextView = root.findViewById(R.id.tvPlanPrice)
    val tvYearlyPerDayPrice: TextView = root.findViewById(R.id.tvYearlyPerDayPrice)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemPlansBinding =
            ItemPlansBinding(inflater.inflate(R.layout.item_plans, parent, attachToParent) as FrameLayout)
    }
}
