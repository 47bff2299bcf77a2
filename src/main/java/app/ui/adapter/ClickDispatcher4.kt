/*
 * Routes clicks from several unrelated screens through one View.OnClickListener: the integer kind
 * picks a branch, and owner and payload are cast to the types that branch expects before it calls
 * into them. Some branches forward an adapter position to a listener, some call static handlers on
 * fragments or popups, one records a story poll choice and sends an analytics event, and one
 * submits and shows in-app campaigns. The casts only run inside onClick, so a kind paired with the
 * wrong owner or payload types fails with ClassCastException on the tap, not when the listener is
 * built.
 */
package app.ui.adapter

import app.analytics2.EventManager
import android.content.Intent
import android.view.View
import campaign.CampaignHandler
import campaignmodel.CampaignItem
import com.ixtania.music.data.model.LiveEventDetailModel
import com.ixtania.music.data.model.MoodRadioFilterModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.data.model.UserStoryModel
import com.ixtania.music.ui.main.view.fragment.EventDetailFragment
import com.ixtania.music.ui.main.view.fragment.MoodRadioFilterBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.SearchAllTabFragment
import com.ixtania.music.ui.main.view.fragment.SearchBottomSheet
import com.ixtania.music.ui.main.view.fragment.StoryDisplayFragment
import com.ixtania.music.utils.CommonUtils
import com.elrarel.library.view.datePicker.DatePicker
import com.elrarel.library.view.popup.DatePickerPopup
import app.shorts.ShortsAdapter
import events.StoryPollSelectedEvent
import inapp.InAppItem
import inapp.InAppViewHolder
import kotlin.jvm.internal.Ref.BooleanRef as ContentPlayingState

/**
 * Click listener shared by several screens; [kind] selects which action runs.
 */
class ClickDispatcher4(
    val kind: Int,
    val owner: Any,
    val payload: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind other than 0 to 8 falls to the date picker branch, so an unexpected kind still
        // casts owner and payload to the popup types.
        when (kind) {
            0 -> {
                val b = owner as SongListAdapter2
                val holder = payload as SongListAdapter2.SongViewHolder
                // The position is read at click time rather than bind time; RecyclerView reports
                // NO_POSITION (-1) for a holder that is not bound, and a null listener makes the
                // tap do nothing.
                b.listener?.onItemClick(holder.adapterPosition)
            }
            1 -> {
                val b = owner as ItemClickAdapterTwo
                val holder = payload as ItemClickAdapterTwo.ItemHolderTwo
                b.listener?.onItemClick(holder.adapterPosition)
            }
            2 -> {
                val b = owner as EventDetailFragment
                val artistModel = payload as LiveEventDetailModel
                // The album items are passed with a fixed "Album" label; any null link in the
                // nested data path throws here.
                b.showItemList("Album", artistModel.data.body.albums.items)
            }
            3 -> MoodRadioFilterBottomSheetFragment.onFilterClick(owner as MoodRadioFilterModel, payload as MoodRadioFilterBottomSheetFragment, view)
            4 -> {
                val b = owner as SearchAllTabFragment
                val isTabOnSearch = payload as ContentPlayingState
                b.backPress()
                // Clearing element on the shared Ref.BooleanRef after backPress lets whoever holds
                // the same reference see that the search tab was left.
                isTabOnSearch.element = false
            }
            5 -> SearchBottomSheet.onIntentClick(owner as SearchBottomSheet, payload as Intent, view)
            6 -> {
                val b = owner as StoryDisplayFragment
                val item = payload as UserStoryModel.Child
                try {
                    // Animation failures, including a null storyLayout hitting !!, are swallowed
                    // so the poll selection and analytics still run.
                    CommonUtils.animateViewDefault(b.requireContext(), b.requireBinding().storyLayout!!)
                } catch (e: Exception) {
                }
                // This branch always picks the option at index 1, so polls.options needs at least
                // two entries or it throws IndexOutOfBoundsException.
                b.selectPollOption(item.polls.options[1])

                val map = HashMap<String, String>()
                // Every field uses !!, and get(0) throws on an empty name list, so any missing
                // story data throws before sendEvent and no event goes out.
                map["story_id"] = StoryDisplayFragment.storyModel?.id!!
                map["title"] = StoryDisplayFragment.storyModel?.name?.get(0)?.en!!
                map["name"] = StoryDisplayFragment.storyModel?.name?.get(0)?.en!!
                map["type of the story page"] = StoryDisplayFragment.storyModel?.type!!
                // The poll id comes from the child at the fragment's currentPosition in the static
                // storyModel, not from the clicked item.
                map["poll_id"] = StoryDisplayFragment.storyModel?.child?.get(b.currentPosition)?.poll!!
                map["option_selected"] = item.polls.options[1].name
                EventManager.getInstance().sendEvent(StoryPollSelectedEvent(map))
            }
            7 -> {
                val b = owner as ShortsAdapter
                val episodeData = payload as PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track
            // The fixed code 15 and a null third argument tell the shorts click handler which
            // action to run for this track.
            b.onItemClick.onClick(15, episodeData, null)
            }
            8 -> {
                val b = owner as InAppViewHolder
                val item = payload as List<CampaignItem>

                val model = b.sdkInstance

                val handler = CampaignHandler(b.appContext, model)

                for (campaign in item){
                    // Each campaign is first queued on the SDK task handler as an InAppItem with
                    // 0, then shown right away, in list order.
                    model.taskHandler.submit(InAppItem(campaign,0))
                    handler.showCampaign(b.context, b.activity, campaign)
                }
            }
            else -> DatePickerPopup.c(owner as DatePickerPopup, payload as DatePicker, view)
        }
    }
}
