package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ixtania.myplay.activity.R

/** View binding of one episode's number in the episodes sheet (layout item_episodes). */
class ItemEpisodesBinding private constructor(val root: FrameLayout) {
    val ivBg: ImageView = root.findViewById(R.id.ivBg)
    val ivCrown: ImageView = root.findViewById(R.id.ivCrown)
    val tvEpisodeNumber: TextView = root.findViewById(R.id.tvEpisodeNumber)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemEpisodesBinding =
            ItemEpisodesBinding(inflater.inflate(R.layout.item_episodes, parent, attachToParent) as FrameLayout)
    }
}
