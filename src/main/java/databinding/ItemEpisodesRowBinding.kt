package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.myplay.activity.R

/** View binding of a row of four episodes in the episodes sheet (layout item_episodes_row). */
class ItemEpisodesRowBinding private constructor(val root: RecyclerView) {
    val rvEpisodesRow: RecyclerView = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemEpisodesRowBinding =
            ItemEpisodesRowBinding(inflater.inflate(R.layout.item_episodes_row, parent, attachToParent) as RecyclerView)
    }
}
