/*
 * Handles clicks for several row types through one View.OnClickListener: kind picks a branch, and
 * that branch casts owner and data to the types it expects, so callers must pass the matching pair
 * or the cast throws. Most branches just forward the click to a listener or callback on the owner.
 * Kind 0 opens in-app campaign links and kind 6 records a poll answer. Every kind outside 0 to 6
 * is handled as a shorts track click; that branch and kind 6 also send an analytics event.
 */
package app.ui.adapter

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.ixtania.music.data.model.CollectionDetailModel
import com.ixtania.music.data.model.LibraryMusicModel
import com.ixtania.music.data.model.MusicLanguageSelectionModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.data.model.UserStoryModel
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.fragment.CollectionDetailsFragment
import com.ixtania.music.ui.main.view.fragment.StoryDisplayFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.CustomTabView
import com.ixtania.myplay.activity.R
import app.analytics.event.PlayerToggledEvent
import app.analytics.event.StoryPageCtaClickedEvent
import app.analytics2.EventManager
import app.data.preference.SharedPrefHelper
import app.internal.ValueHolder
import app.tasks.TaskRunnable
import app.shorts.ShortsAdapter
import app.util2.DateUtils2
import inapp.InAppHelper
import moengage.InAppCallback
import app.ui.adapter.EpisodeAdapter
import app.ui.adapter.EpisodeAdapter as BodyRowsDaoImpl
import app.ui.adapter.LibraryMusicAdapter as LibraryFragment

// kind selects which row click this listener handles
class RowClickListener(
    val kind: Int,
    val owner: Any?,
    val data: Any?,
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> {
                val r = owner as BodyRowsDaoImpl
                val h = data as BodyRowsDaoImpl.InAppHolder
                // Nothing happens unless at least one in-app callback is registered.
                if (InAppCallback.callbacks.values.isNotEmpty()) {
                    // Creates the helper once; the second null check inside the lock stops two
                    // racing threads from both creating one.
                    if (InAppHelper.instance == null) synchronized(InAppHelper::class.java) {
                        if (InAppHelper.instance == null) InAppHelper.instance = InAppHelper()
                    }
                    // The campaign is dismissed even when no listener is set; the !! throws if the
                    // holder has no model or campaign.
                    InAppHelper.dismissInApp(r.context, h.inAppModel?.inAppCampaign!!)
                    if (r.listener != null) {
                        CommonUtils
                            .logDebugMessage(
                                "IType104ViewHolder",
                                "IType104ViewHolder deeplink call start:"
                                        + DateUtils2.getCurrentTime()
                            )
                        CommonUtils
                            .logDebugMessage(
                                "IType104ViewHolder", "IType104ViewHolder deeplink call start 2:"
                                        + h.inAppModel?.deeplink
                            )
                        CommonUtils
                            .logDebugMessage(
                                "IType104ViewHolder", "IType104ViewHolder deeplink call start 2:"
                                        + h.inAppModel?.richlanding
                            )
                        // Deeplink and richlanding are tested separately, so when both are set two
                        // activities start, deeplink first, each aimed at MainActivity with the
                        // parsed URI.
                        if (!h.inAppModel?.deeplink.isNullOrEmpty())
                        {
                            var intent =
                                CommonUtils.buildViewIntent(Uri.parse(h.inAppModel?.deeplink))
                            intent.setClass(
                                r.context,
                                MainActivity::class.java
                            )
                            r.context.startActivity(
                                intent
                            )
                        }
                        if (!h.inAppModel?.richlanding.isNullOrEmpty())
                        {
                            var intent =
                                CommonUtils.buildViewIntent(Uri.parse(h.inAppModel?.richlanding))
                            intent.setClass(
                                r.context,
                                MainActivity::class.java
                            )
                            r.context.startActivity(
                                intent
                            )
                        }
                        // The row stays disabled and unclickable while a TaskRunnable built with
                        // the holder and 9 waits 2000 ms on the main looper.
                        h.itemLayout.isEnabled = false
                        h.itemLayout.isClickable = false
                        Handler(
                            Looper.getMainLooper()
                        ).postDelayed(TaskRunnable(h, 9), 2000)
                    }
                }
            }

            1 -> {
                // LibraryFragment is the import alias of LibraryMusicAdapter; the holder's value
                // must be a LibraryMusicModel.
                val f = owner as LibraryFragment
                val m = data as ValueHolder
                f.listener?.onItemClick(m.value as LibraryMusicModel)
            }

            2 -> {
                val holder = owner as LanguageSelectionNonMandatoryAdapter.LanguageSelectionHolder
                val item = data as MusicLanguageSelectionModel.Data.Body.Row.Item
                holder.onLanguageClick?.invoke(item)
            }
            3 -> {
                val adapter = owner as TrackAdapter
                val holder = data as TrackAdapter.TrackViewHolder
                // adapterPosition is read at click time, so it follows moves since binding and is
                // -1 (NO_POSITION) once the row is unbound; kind 4 works the same way.
                adapter.listener?.onItemClick(holder.adapterPosition)
            }
            4 -> {
                val adapter = owner as EpisodeAdapter
                val holder = data as EpisodeAdapter.EpisodeViewHolder
                adapter.listener?.onItemClick(holder.adapterPosition)
            }
            5 -> {
                val f = owner as CollectionDetailsFragment
                val collectionModel = data as CollectionDetailModel
                // Opens the see-all list titled by collection_str_2 with the collection's short
                // films; a null anywhere in the data chain passes null.
                f.openSeeAll(
                    f.getString(R.string.collection_str_2),
                    collectionModel.data?.body?.tSeriesShortFilms
                )
            }
            6 -> {
                val f = owner as StoryDisplayFragment
                val storyChild = data as UserStoryModel.Child
                // Any failure here, including requireContext on a detached fragment, is swallowed
                // so the poll answer is still applied.
                try {
                    CommonUtils.animateViewDefault(
                        f.requireContext(),
                        f.requireBinding().rootLayout!!
                    )
                } catch (e: Exception) {
                }
                // Always option index 1, the same option named in the event below.
                f.onPollOptionSelected(storyChild.polls.options[1])
                val map = HashMap<String, Any?>()
                // Each !! throws NullPointerException if the shared storyModel or that field is
                // null, after the poll option was already applied.
                map["story_id"] = StoryDisplayFragment.storyModel?.id!!
                map["title"] = StoryDisplayFragment.storyModel?.name?.get(0)?.en!!
                map["name"] = StoryDisplayFragment.storyModel?.name?.get(0)?.en!!
                map["type of the story page"] = StoryDisplayFragment.storyModel?.type!!
                // poll_id comes from the child at the fragment's currentIndex, not from
                // storyChild.
                map["poll_id"] = StoryDisplayFragment.storyModel?.child?.get(f.currentIndex)?.poll!!
                map["option_selected"] = storyChild.polls.options[1].name
                if (EventManager.instance == null) {
                    EventManager.instance = EventManager()
                }
                EventManager.instance?.sendEvent(StoryPageCtaClickedEvent(map))
            }
            else -> {
                val adapter = owner as ShortsAdapter
                val track = data as PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track
                // The track goes to the shorts listener with 5, then tab 5 is selected; context
                // must be a MainActivity, and a missing tab view is skipped.
                adapter.onItemClick.onItemSelected(5, track, null)
                val tabView =
                    (adapter.context as MainActivity).findCachedViewById(R.id.tabMenu) as CustomTabView?
                tabView?.selectTab(5)
                val map = androidx.lifecycle.p0_2.u(
                    "From_Type",
                    "shorts",
                    "To_Type",
                    "audio"
                )
                // The 'Z' is a quoted literal in the pattern, so it is appended as text, not
                // derived from a time zone.
                map["time_stamp"] = DateUtils2.getCurrentDateTime("yyyy-MM-dd'T'HH:mm:ss'Z'")
                if (SharedPrefHelper.instance == null) {
                    SharedPrefHelper.instance = SharedPrefHelper()
                }
                // Concatenating with an empty string turns a null user id into the text "null".
                map["user_id"] = "" + SharedPrefHelper.instance?.getUserId()
                if (EventManager.instance == null) {
                    EventManager.instance = EventManager()
                }
                EventManager.instance?.sendEvent(PlayerToggledEvent(map))
            }
        }
    }
}
