package app.ui.observer

import androidx.lifecycle.Observer
import app.state.Resource
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.ui.main.view.fragment.ChartDetailFragment

/**
 * An observer that dispatches on [type] to the captured [target]; written from its one call,
 * kind 17: the user's bookmarks as the chart page loads them (CallbackRouter kind 14).
 */
class ObserverRouter(val target: Any, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            17 -> {
                val fragment = target as ChartDetailFragment
                val resource = value as Resource<*>
                val bookmarks = resource.data as BookmarkDataModel? ?: return
                // The chart is kept when the user's bookmarks hold its id.
                val chartId = ChartDetailFragment.playlistRespModel?.data?.head?.data?.id
                fragment.isFollowing = bookmarks.data?.body?.rows?.any { it?.data?.id == chartId } == true
            }
        }
    }
}
