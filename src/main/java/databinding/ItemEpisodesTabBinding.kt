package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ixtania.myplay.activity.R

/** View binding of one range tab ("1-12") in the episodes sheet (layout item_episodes_tab). */
class ItemEpisodesTabBinding private constructor(val root: LinearLayout) {
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    val viewDivider: View = root.findViewById(R.id.viewDivider)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemEpisodesTabBinding =
            ItemEpisodesTabBinding(inflater.inflate(R.layout.item_episodes_tab, parent, attachToParent) as LinearLayout)
    }
}
