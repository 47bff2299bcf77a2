/*
 * Routes a tap on a list row to the click callback of the adapter that built that row. adapterType
 * decides which concrete adapter class the stored adapter is cast to and which callback is called.
 * The adapter and position are fixed when this listener is created.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemClickListener3(
    private val adapter: RecyclerView.Adapter<*>,
    private val position: Int,
    private val adapterType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The cast follows adapterType alone, so a type that doesn't match the adapter's real
        // class throws ClassCastException at click time. Any value outside 0–4 is treated as
        // ItemMenuHost.
        when (adapterType)
        {
            0 -> {
                var dadapter = adapter as DownloadedAudioAdapter
                // Only this branch passes a second argument, true, to its onItemClick.
                dadapter.let { dadapter.listener?.onItemClick(position, true) }
            }
            1 -> {
                var dadapter = adapter as RecommendedSongAdapter
                dadapter.listener?.onItemClicked(position)
            }
            2 -> {
                val adapter = adapter as PodcastLibraryAdapter
                adapter.listener?.onItemClick(position)
            }
            3 -> {
                val adapter = adapter as PlanAdapter
                adapter.listener?.onPlanClick(position)
            }
            4 -> {
                val adapter = adapter as SongListAdapter
                adapter.listener?.onItemClick(position)
            }
            else -> {
                val adapter = adapter as ItemMenuHost
                adapter.listener?.onItemClick(position)
            }
        }

    }


}
