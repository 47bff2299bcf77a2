package observers

import androidx.lifecycle.Observer
import app.state.Resource
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.ui.main.view.fragment.PodcastDetailsFragment

/**
 * One observer for several screens' results; [type] picks the branch and [target] must be that
 * branch's screen. 23: the podcast page's next page of episodes ("show more").
 */
class FragmentObserver(val target: Any?, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            23 -> {
                @Suppress("UNCHECKED_CAST")
                (target as PodcastDetailsFragment).onMoreEpisodes(value as Resource<PlaylistDynamicModel>?)
            }
        }
    }
}
