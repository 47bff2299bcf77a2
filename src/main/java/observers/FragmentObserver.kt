package observers

import androidx.lifecycle.Observer
import app.state.Resource
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.UserSocialData
import com.ixtania.music.ui.main.view.fragment.PodcastDetailsFragment
import com.ixtania.music.ui.main.view.fragment.UserProfileFollowersFragment

/**
 * One observer for several screens' results; [type] picks the branch and [target] must be that
 * branch's screen. 20: the podcast's season (its episodes, ActionHandler kind 24 asks for it); 23: the podcast page's next page of episodes ("show more"); 26: the signed-in
 * user's social data on the followers page (whom of the followers they follow).
 */
class FragmentObserver(val target: Any?, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            20 -> {
                // The podcast's season answered: its episodes are the podcast's rows, and the page shows it.
                val fragment = target as PodcastDetailsFragment
                val resource = value as Resource<*>
                if (resource.status == app.state.ResourceStatus.SUCCESS) {
                    val season = resource.data as PlaylistDynamicModel? ?: return
                    val podcast = PodcastDetailsFragment.podcastDetailModel ?: return
                    podcast.data.body.rows = season.data.body.rows
                    fragment.setPodcastDetailData(podcast)
                } else if (resource.status == app.state.ResourceStatus.ERROR) {
                    fragment.hideLoadingShimmer()
                }
            }
            // The first commit's next-page observer (ResultDispatcher kind 23) does this kind's job.
            23 -> app.tasks.ResultDispatcher(target as PodcastDetailsFragment, 23).onChanged(value)
            26 -> {
                @Suppress("UNCHECKED_CAST")
                (target as UserProfileFollowersFragment).showFollowers(value as Resource<UserSocialData>?)
            }
        }
    }
}
