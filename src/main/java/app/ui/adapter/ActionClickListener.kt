/*
 * Runs one of several click behaviours, chosen by the integer action code fixed at construction,
 * and casts instance and extra to the types that code expects. Each branch hands the click on to
 * an adapter's listener, a fragment method or a shared helper, so this class holds no state of its
 * own beyond the three constructor values. The pairing of code, instance and extra must match the
 * branch, or the cast throws ClassCastException when the view is clicked.
 */
package app.ui.adapter

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.MoodRadioFilterModel
import com.ixtania.music.data.model.PaytmInsiderDetailModel
import com.ixtania.music.data.model.SleepDialogModel
import com.ixtania.music.data.model.UserStoryModel
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.fragment.MoodRadioFilterBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.PaytmInsiderDetailsFragment
import com.ixtania.music.ui.main.view.fragment.ReviewOrderFragment
import com.ixtania.music.ui.main.view.fragment.ShippingDetailFragment
import com.ixtania.music.ui.main.view.fragment.StoryDisplayFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import com.ixtania.myplay.activity.R
import app.ui.adapter.SleepTimerAdapter as SleepTimeAdapter
import inapp.view.InAppViewEngine
import app.analytics.event.StoryPageCtaClickedEvent
import app.analytics2.EventManager
import kotlin.jvm.internal.Ref.ObjectRef
import java.util.HashMap

class ActionClickListener(
    private val action: Int,
    private val instance: Any?,
    private val extra: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Codes 0 through 6 have their own branches; every other value, negatives included, falls
        // to the else branch, which requires the in-app view engine as instance.
        when (action) {
            0 -> (instance as DownloadedAudioAdapter).apply {
                // The explicit flag is force-unwrapped, so a downloaded item with a null flag
                // throws here instead of being checked.
                CommonUtils.checkFeatureEnabledDefault(context, (extra as DownloadedAudio).explicit!!)
            }
            1 -> (instance as QueueAdapter).apply {
                (extra as RecyclerView.ViewHolder).also {
                    // The position is read at click time, not bind time, so it follows later
                    // moves; with no listener set the click does nothing.
                    listener?.onRemoveItem((it as QueueAdapter.ItemViewHolder).adapterPosition)
                }
            }
            2 -> (instance as SleepTimeAdapter).apply {
                (extra as ObjectRef<*>).also {
                    // The ObjectRef is read when clicked, so whatever element it holds at that
                    // moment is reported, not the value at construction.
                    listener?.onSleepTimeChangeItemClick(it.element as SleepDialogModel)
                }
            }
            3 -> {
                MoodRadioFilterBottomSheetFragment.onFilterItemClick(
                    instance as MoodRadioFilterModel,
                     extra as MoodRadioFilterBottomSheetFragment, v
                )
            }

            4 -> (instance as PaytmInsiderDetailsFragment).apply {
                (extra as PaytmInsiderDetailModel).also {
                    // Any null along the data, body, songs chain passes null as the list instead
                    // of throwing.
                    openSongList("Top Songs", it.data?.body?.songs?.items)
                }
            }
            5 -> (instance as ShippingDetailFragment).apply {
                (extra as ReviewOrderFragment).also { fragment ->
                    try {
                        // A failed animation, including a missing view or button, is swallowed so
                        // the broadcast registration and navigation below still run.
                        CommonUtils.animateViewDefault(
                            requireContext(),
                            requireView().findViewById<LinearLayoutCompat>(R.id.btnsSave)!!
                        )
                    } catch (ignored: Exception) {
                    }

                    CommonUtils.logd(TAGs, "setLocalBroadcast()")
                    (requireActivity() as MainActivity).registerLocalBroadcast(this@apply, "ShippingDetailsEvent")

                    addFragment(
                        R.id.fl_container,
                        this@apply,
                        fragment,
                        false
                    )
                }
            }

            6 -> (instance as StoryDisplayFragment).apply {
                (extra as UserStoryModel.Child).also {storyModel->
                    try {
                        // A null poll layout throws inside the try and is ignored, and the poll
                        // selection still goes ahead.
                        CommonUtils.animateViewDefault(requireContext(), requireBinding().pollLayout!!)
                    } catch (ignored: Exception) {
                    }


                    // The first option is always used, whatever was tapped; an empty options list
                    // throws here, outside the try.
                    onPollOptionSelected(storyModel.polls.options[0] as UserStoryModel.Child.Polls.Option)

                    val eventMap = HashMap<String, Any>()
                    // Each force-unwrap throws if the story field is null, which stops the event
                    // after the poll option has already been applied.
                    eventMap["story_id"] = userStory?.id!!
                    eventMap["title"] = userStory?.name?.get(0)?.en!!
                    eventMap["name"] = userStory?.name?.get(0)?.en!!
                    eventMap["type of the story page"] = userStory?.type!!
                    // The poll id comes from the story child at currentIndex, while the selected
                    // option comes from the model passed as extra.
                    eventMap["poll_id"] =
                        userStory?.child?.get(currentIndex)?.poll!!
                    eventMap["option_selected"] =
                        (storyModel.polls.options[0] as UserStoryModel.Child.Polls.Option).name
                    // The shared EventManager is created lazily on first use and then reused by
                    // later events.
                    if (EventManager.instance == null) {
                        EventManager.instance = EventManager()
                    }
                    EventManager.instance!!.sendEvent(StoryPageCtaClickedEvent(eventMap))


                }
            }
            else -> (instance as InAppViewEngine).apply {
                showMediaController(extra as FrameLayout, true)
            }
        }
    }
}
