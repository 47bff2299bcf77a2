/*
 * Routes clicks from several screens through one View.OnClickListener, with the integer tag
 * picking which action runs. The ctx and payload objects are cast inside each branch to the types
 * that branch expects, so whoever builds the listener must pair each tag with matching objects or
 * the click throws ClassCastException. Tags 0 and 1 pass the row's adapter position to an
 * adapter's listener, 2 sets up an event detail fragment from the first new release, 3 and 4 hand
 * off to static handlers on bottom sheet fragments, 5 answers a story poll and sends analytics,
 * and any other tag handles a shorts track.
 */
package app.ui.adapter

import android.view.View
import app.analytics.event.StoryPageCtaClickedEvent
import app.analytics2.EventManager
import app.shorts.ShortsAdapter
import com.ixtania.music.data.model.LiveEventDetailModel
import com.ixtania.music.data.model.MoodRadioFilterModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.data.model.UserStoryModel
import com.ixtania.music.ui.main.view.fragment.EventDetailFragment
import com.ixtania.music.ui.main.view.fragment.MoodRadioFilterBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.MusicPlayerThreeDotsBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.StoryDisplayFragment
import com.ixtania.music.utils.CommonUtils

// Shared click handler; tag selects which screen's action runs
class ClickDispatcher3(
    val tag: Int,
    val ctx: Any,
    val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (tag) {
            0 -> {
                val adapter = ctx as ItemClickAdapter
                val holder = payload as ItemClickAdapter.ViewHolder
                // The position is read when the click happens rather than captured at bind time,
                // so the listener gets the row's current position.
                holder.adapterPosition.let { pos ->
                    adapter.listener?.onRowClick(pos)
                }
            }
            1 -> {
                val adapter = ctx as MusicVideoDownloadAdapter
                val holder = payload as MusicVideoDownloadAdapter.MusicVideoViewHolder
                adapter.itemListener.showThreeDotMenu(holder.adapterPosition)
            }
            2 -> {
                val fragment = ctx as EventDetailFragment
                val event = payload as LiveEventDetailModel
                // Image, title and subtitle of the first new release are read but not kept
                event.data.body.newreleasesong.items[0].data.image
                event.data.body.newreleasesong.items[0].data.title
                event.data.body.newreleasesong.items[0].data.subtitle
                // The header title and page index are set before startLoad and onNewReleaseClick
                // run. Each !! throws NullPointerException when its link is null, and items[0]
                // throws when the new-release list is empty.
                fragment.headerTitle = event.data?.head?.data?.title!!
                fragment.pageIndex = 0
                fragment.startLoad(201, event.data.body.newreleasesong.items[0].data.id!!)
                fragment.onNewReleaseClick(
                    event.data?.body?.newreleasesong?.items?.get(0)?.data?.id!!,
                    event.data?.body?.newreleasesong?.items?.get(0)?.data?.title!!,
                    event.data.head.event.name
                )
            }
            // Tags 3 and 4 use opposite roles: in 3 ctx is the filter model and payload the
            // fragment, while in 4 it is the reverse, so each must be built in its own order.
            3 -> {
                MoodRadioFilterBottomSheetFragment.onFilterItemClicked(
                    ctx as MoodRadioFilterModel,
                    payload as MoodRadioFilterBottomSheetFragment,
                    view
                )
            }
            4 -> {
                MusicPlayerThreeDotsBottomSheetFragment.onMoodOptionClicked(
                    ctx as MusicPlayerThreeDotsBottomSheetFragment,
                    payload as MoodRadioFilterModel,
                    view
                )
            }
            5 -> {
                val fragment = ctx as StoryDisplayFragment
                val chield = payload as UserStoryModel.Child
                // Any exception from the animation is caught here, so the poll selection and the
                // analytics event after it still run.
                try {
                    CommonUtils.animateViewDefault(
                        fragment.requireContext(),
                        fragment.getViewBinding().rlContainer!!
                    )
                } catch (e: Exception) { }
                // The first poll option is used whatever view was clicked.
                fragment.showPollOption(chield.polls.options[0])
                // Most values come from the static StoryDisplayFragment.currentStory. Both title
                // and name take the first name's en text, poll_id comes from the child at
                // fragment.childIndex, and option_selected comes from the clicked child. Any null
                // link throws before the event is sent.
                val params = hashMapOf<String, String>(
                    "story_id" to StoryDisplayFragment.currentStory?.id!!,
                    "title" to StoryDisplayFragment.currentStory?.name?.get(0)?.en!!,
                    "name" to StoryDisplayFragment.currentStory?.name?.get(0)?.en!!,
                    "type of the story page" to StoryDisplayFragment.currentStory?.type!!,
                    "poll_id" to StoryDisplayFragment.currentStory?.child?.get(fragment.childIndex)?.poll!!,
                    "option_selected" to chield.polls.options[0].name
                )
                EventManager.get().sendEvent(StoryPageCtaClickedEvent(params))
            }
        else -> {
            // In the default branch the roles are swapped again: payload is the ShortsAdapter and
            // ctx the track. The track's pre-player, if there is one, is paused before the adapter
            // handles the click with 14.
            val adapter = payload as ShortsAdapter
            val track = ctx as PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track
            CommonUtils.logDebugMessage("lahgofsaga", "${track.data.isTrailer} ${track.data.prePlayer}")
            track.data.prePlayer?.pause()
            adapter.onItemClick(14, track, null)
        }
        }
    }


}
