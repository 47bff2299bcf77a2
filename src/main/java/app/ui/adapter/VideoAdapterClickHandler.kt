/*
 * Dispatches a click to one of several screen actions, chosen by the integer clickType passed in
 * at construction. In each case target and payload are cast to the types that case needs, so a
 * caller must pair the code with matching objects or the cast fails with ClassCastException. Codes
 * 0 to 6 each have their own branch. Every other value falls to the default branch, which attaches
 * a layout to the in-app engine.
 */
package app.ui.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.analytics.event.LoginEmailFilledEvent
import app.analytics.event.StoryPageCtaClickedEvent
import app.analytics2.EventManager
import app.viewmodel.LiveDataFactory
import com.ixtania.music.data.model.LiveEventDetailModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PaytmInsiderDetailModel
import com.ixtania.music.data.model.PlanNames
import com.ixtania.music.data.model.UserStoryModel
import com.ixtania.music.ui.main.view.activity.EnterEmailActivity
import com.ixtania.music.ui.main.view.activity.SendEmailOtpClickListener
import com.ixtania.music.ui.main.view.fragment.EventDetailFragment
import com.ixtania.music.ui.main.view.fragment.PaytmInsiderDetailsFragment
import com.ixtania.music.ui.main.view.fragment.StoryDisplayFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import com.ixtania.myplay.activity.R
import inapp.view.InAppViewEngine
import rp.ContentPlayingState
import kotlin.jvm.internal.Ref.ObjectRef

class VideoAdapterClickHandler(private val clickType: Int, private val target: Any, private val payload: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                val adapter = target as ChannelAdapter
                // The payload is a Ref.ObjectRef whose element is passed on as a possibly null
                // DownloadedAudio.
                val data = payload as ObjectRef<*>
                adapter.listener?.onChannelClick(data.element as DownloadedAudio?)
            }
            1 -> {
                val adapter = target as DownloadAdapter
                val holder = payload as DownloadAdapter.DownloadViewHolder
                CommonUtils.logDebugMessage("TAG", "onBindViewHolder:three dot click")
                // The position is read from the holder at click time, so it reflects any moves
                // since binding.
                adapter.selectionListener?.onThreeDotClick(holder.getAdapterPosition())
            }
            // Builds a fresh SendEmailOtpClickListener on each click and forwards the clicked view
            // to it.
            2 -> SendEmailOtpClickListener(target as EnterEmailActivity, payload as ContentPlayingState).onClick(v)
            3 -> {
                val fragment = target as EventDetailFragment
                val detailModel = payload as LiveEventDetailModel
                val items = detailModel.data.body.videos.items
                // The section title comes from a string resource, while case 4 uses the literal
                // "Album".
                fragment.showItems(fragment.getString(R.string.artist_str_9), items)
            }
            4 -> {
                val fragment = target as PaytmInsiderDetailsFragment
                val detailModel = payload as PaytmInsiderDetailModel
                fragment.showAlbums("Album", detailModel.data.body.album.items)
            }
            5 -> {
                val fragment = target as StoryDisplayFragment
                val child = payload as UserStoryModel.Child
                // Selects the third poll option, so the options list must hold at least three
                // entries. The same option supplies option_selected below.
                fragment.selectPollOption(child.polls.options[2] as UserStoryModel.Child.Polls.Option)
                val map = HashMap<String, String>()
                // The event fields come from the static storyModel. Each !! throws if its field is
                // null, which happens after the poll option has already been selected, so no event
                // is sent.
                map["story_id"] = StoryDisplayFragment.storyModel?.id!!
                map["title"] = StoryDisplayFragment.storyModel?.name?.get(0)?.en!!
                map["name"] = StoryDisplayFragment.storyModel?.name?.get(0)?.en!!
                map["type of the story page"] = StoryDisplayFragment.storyModel?.type!!
                // The poll id is taken from the story child at the fragment's currentIndex.
                map["poll_id"] =
                    StoryDisplayFragment.storyModel?.child?.get(fragment.currentIndex)?.poll!!
                map["option_selected"] = (child.polls.options[2] as UserStoryModel.Child.Polls.Option).name
                // Creates the shared EventManager on first use so that sendEvent always has an
                // instance.
                if (EventManager.instance == null) {
                    EventManager.instance = EventManager()
                }
                val eventManager = EventManager.instance as EventManager
                eventManager.sendEvent(StoryPageCtaClickedEvent(map))
            }
            6 -> {
                val context = target as Context;
                val pageName = payload as String
                // Opens the default subscription dialog for the SVOD plan, passing the page name
                // and "banner".
                CommonUtils.showSubscriptionDialogDefault(context, PlanNames.SVOD.name, "", true, null, "", null, pageName, "banner");
            }
            else -> {
                // Reached for any clickType outside 0 to 6.
                val engine = target as InAppViewEngine
                val frameLayout = payload as FrameLayout
                engine.attachLayout(frameLayout, true)
            }

        }
    }

}
