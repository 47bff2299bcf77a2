package observers

import androidx.lifecycle.Observer
import app.state.Resource
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.UserSocialData
import com.ixtania.music.ui.main.view.fragment.PodcastDetailsFragment
import com.ixtania.music.ui.main.view.fragment.UserProfileFollowersFragment

/**
 * One observer for several screens' results; [type] picks the branch and [target] must be that
 * branch's screen. 23: the podcast page's next page of episodes ("show more"); 26: the signed-in
 * user's social data on the followers page (whom of the followers they follow).
 */
class FragmentObserver(val target: Any?, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            23 -> {
                @Suppress("UNCHECKED_CAST")
                (target as PodcastDetailsFragment).onMoreEpisodes(value as Resource<PlaylistDynamicModel>?)
            }
            26 -> {
                @Suppress("UNCHECKED_CAST")
                (target as UserProfileFollowersFragment).showFollowers(value as Resource<UserSocialData>?)
            }
        }
    }
}
