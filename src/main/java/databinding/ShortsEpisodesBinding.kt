package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixtania.myplay.activity.R

/** View binding of the shorts episodes sheet (layout shorts_episodes). */
class ShortsEpisodesBinding private constructor(val root: LinearLayout) {
    val tvTVShowTitle: TextView = root.findViewById(R.id.tvTVShowTitle)
    val rlPlayTrailer: RelativeLayout = root.findViewById(R.id.rlPlayTrailer)
    val tabSeasons: TabLayout = root.findViewById(R.id.tabSeasons)
    val tabEpisodes: RecyclerView = root.findViewById(R.id.tabEpisodes)
    val rvEpisodes: RecyclerView = root.findViewById(R.id.rvEpisodes)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ShortsEpisodesBinding {
            val view: View = inflater.inflate(R.layout.shorts_episodes, parent, attachToParent)
            return ShortsEpisodesBinding(view as LinearLayout)
        }
    }
}
