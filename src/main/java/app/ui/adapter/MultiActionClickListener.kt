/*
 * Routes a click to one of nine screens or adapters, picked by kind, after casting owner and extra
 * to the types that kind expects. Adapter kinds pass the holder's position to a nullable listener.
 * Dialog and fragment kinds hand the click to static helpers or fragment methods. The story-poll
 * kind selects an option and then sends an analytics event built from the fragment's static story
 * model.
 */
package app.ui.adapter

import android.view.View
import com.ixtania.music.data.model.LiveEventDetailModel
import com.ixtania.music.data.model.MoodRadioFilterModel
import com.ixtania.music.data.model.UserStoryModel
import com.ixtania.music.ui.main.view.fragment.CommonDialog
import com.ixtania.music.ui.main.view.fragment.EventDetailFragment
import com.ixtania.music.ui.main.view.fragment.MusicPlayerThreeDotsBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.NoInternetDialog
import com.ixtania.music.ui.main.view.fragment.StoryDisplayFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlin.jvm.internal.Ref
import action.ActionHandler
import app.analytics2.EventManager
import app.analytics.event.StoryPageCtaClickedEvent

/**
 * Kind values 0 to 7 each map to a fixed owner/extra type pair, and every other value is treated
 * as ActionHandler. Passing a pair that does not match the kind throws ClassCastException.
 */
class MultiActionClickListener (val kind: Int, val owner: Any, val extra: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        val extra = this.extra
        val componentFactory = owner
        when (kind) {
            0 -> {
                val factory = componentFactory as ComponentFactory
                val itemViewHolder = extra as ComponentFactory.ItemViewHolder
                val onActionListener = factory.listener
                if (onActionListener != null) {
                    itemViewHolder.getAdapterPosition()
                    onActionListener.onAction()
                }
            }
            1 -> {
                val likeAdapter = componentFactory as LikeAdapter
                val likeViewHolder = extra as LikeAdapter.LikeViewHolder
                val onItemClickListener = likeAdapter.listener
                if (onItemClickListener != null) {
                    // The position is read at click time rather than stored at construction.
                    // RecyclerView reports NO_POSITION (-1) if the holder is no longer bound.
                    val adapterPosition = likeViewHolder.getAdapterPosition()
                    onItemClickListener.onItemClick(adapterPosition)
                }
            }
            2 -> {
                val rentedMoviesAdapter = componentFactory as RentedMoviesAdapter
                val rentedMovieViewHolder = extra as RentedMoviesAdapter.RentedMovieViewHolder
                val itemClickListener = rentedMoviesAdapter.listener
                if (itemClickListener != null) {
                    val adapterPosition = rentedMovieViewHolder.getAdapterPosition()
                    itemClickListener.onItemClick(adapterPosition)
                }
            }
            3 -> {
                val commonDialog = componentFactory as CommonDialog
                val objectRef = extra as Ref.ObjectRef<*>
                // The dialog, the captured reference and the clicked view go to a static helper on
                // CommonDialog, which decides the outcome. Kinds 5 and 6 follow the same pattern.
                CommonDialog.onDialogButtonClick(commonDialog, objectRef, view)
            }
            4 -> {
                val eventDetailFragment = componentFactory as EventDetailFragment
                val liveEventDetailModel = extra as LiveEventDetailModel
                // A missing data, body or similar link yields null, which is passed on unchanged
                // along with the artist_str_13 heading.
                val bodyRowsItemsItems = liveEventDetailModel.data?.body?.similar?.items
                val string = eventDetailFragment.getString(R.string.artist_str_13)
                eventDetailFragment.showSimilarItems(string, bodyRowsItemsItems)
            }
            5 -> {
                val musicPlayerThreeDotsBottomSheetFragment = componentFactory as MusicPlayerThreeDotsBottomSheetFragment
                val moodRadioFilterModel = extra as MoodRadioFilterModel
                MusicPlayerThreeDotsBottomSheetFragment.onMoodRadioClick(musicPlayerThreeDotsBottomSheetFragment, moodRadioFilterModel, view)
            }
            6 -> {
                val noInternetDialog = componentFactory as NoInternetDialog
                val objectRef2 = extra as Ref.ObjectRef<*>
                NoInternetDialog.onRetryClick(noInternetDialog, objectRef2, view)
            }
            7 -> {
                val storyDisplayFragment = componentFactory as StoryDisplayFragment
                val child = extra as UserStoryModel.Child
                // Animation failures, including a null pollContainer, are swallowed so that the
                // option is still selected and the event can still be sent.
                try {
                    val requireContext = storyDisplayFragment.requireContext()
                    val objects = storyDisplayFragment.binding()
                    val pollContainer = objects.pollContainer!!
                    CommonUtils.animateViewDefault(requireContext, pollContainer)
                } catch (ignored: Exception) {
                }
                // Only the first poll option is selected and reported. An empty options list
                // throws here, before selectOption or any analytics work.
                val obj2 = child.polls.options[0] as UserStoryModel.Child.Polls.Option
                storyDisplayFragment.selectOption(obj2)
                val hashMap = HashMap<String, Any?>()
                // When the static userStoryModel or the field is missing, the click returns.
                // That happens after selectOption has run, so the selection stands but
                // no event is sent.
                val id = StoryDisplayFragment.userStoryModel?.id ?: return
                hashMap.put("story_id", id)
                // title and name both take the English text of the first name entry, so the two
                // keys always carry the same value.
                val en = StoryDisplayFragment.userStoryModel?.name?.getOrNull(0)?.en ?: return
                hashMap.put("title", en)
                val en2 = StoryDisplayFragment.userStoryModel?.name?.getOrNull(0)?.en ?: return
                hashMap.put("name", en2)
                val type = StoryDisplayFragment.userStoryModel?.type ?: return
                hashMap.put("type of the story page", type)
                val childIndex = storyDisplayFragment.currentChildIndex
                // currentChildIndex indexes the model's child list, and no event is sent
                // when it is out of range.
                val poll = StoryDisplayFragment.userStoryModel?.child?.getOrNull(childIndex)?.poll ?: return
                hashMap.put("poll_id", poll)
                // The option name comes from the same first option that selectOption received, so
                // the event matches the selection.
                val option = child.polls.options[0] as UserStoryModel.Child.Polls.Option
                val string3 = option.name
                hashMap.put("option_selected", string3)
                // Execution reaches this point only when the id, the first name's text, the type
                // and the current child's poll are all present.
                val instance = EventManager.getInstance()
                instance.sendEvent(StoryPageCtaClickedEvent(hashMap))
            }
            else -> {
                val actionHandler = componentFactory as ActionHandler
                val actionViewHolder = extra as ActionHandler.ActionViewHolder
                // ActionHandler receives the holder's getPosition value as its index.
                val adapterPosition2 = actionViewHolder.getPosition()
                actionHandler.handleClick(adapterPosition2)
            }
        }
    }
}
