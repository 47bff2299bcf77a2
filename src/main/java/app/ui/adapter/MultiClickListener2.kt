/*
 * Routes a view tap to one of several screens' handlers, picked by the number given at
 * construction. The two other constructor values are untyped, and each branch casts them to what
 * it needs. A listener built with a number and objects that do not match fails with a
 * ClassCastException when tapped, not when built. Branches cover a download's explicit-content
 * check, item-click and queue-removal callbacks, opening an artist page from an event, closing the
 * search box, SleepDialog options, a story poll answer with its analytics event, and a fallback
 * that hands a method name to InflateView.
 */
package app.ui.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.event.StoryPageCtaClickedEvent
import com.ixtania.music.data.model.LiveEventDetailModel
import com.ixtania.music.data.model.UserStoryModel
import app.analytics2.EventManager
import com.ixtania.music.ui.main.view.fragment.ArtistDetailsFragment
import com.ixtania.music.ui.main.view.fragment.EventDetailFragment
import com.ixtania.music.ui.main.view.fragment.SearchAllTabFragment
import com.ixtania.music.ui.main.view.fragment.SleepDialog
import com.ixtania.music.ui.main.view.fragment.StoryDisplayFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R
import `in`.dortarix.hypersdk.core.InflateView
import kotlin.jvm.internal.Ref.ObjectRef

// Click listener shared by several screens; actionType selects which handler runs.
class MultiClickListener2(private val actionType: Int, val adapter: Any?, private val item: Any?) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                // Only the adapter's context and the download's explicit flag are passed on; the
                // check's result is not used here.
                val adapter = adapter as DownloadRowAdapter
                val downloadData = item as DownloadQueue
                CommonUtils
                    .checkFeatureEnabledDefault(adapter.context, downloadData.explicit)
            }

            1 -> {
                val adapter = adapter as TitleImageAdapter2
                val holder = item as TitleImageAdapter2.BindingViewHolder
                // The position is read from the holder at tap time, so it follows moves since
                // bind; if the holder has left the adapter it is RecyclerView.NO_POSITION (-1),
                // passed on as is.
                adapter.listener?.onItemClick(holder.adapterPosition)
            }

            2 -> {
                val adapter = adapter as QueueAdapter
                val holder = item as RecyclerView.ViewHolder
                // The position is also read at tap time; the removal itself is left to the
                // adapter's listener.
                adapter.listener?.onRemoveItem((holder as QueueAdapter.HistoryItemViewHolder).adapterPosition)
            }

            3 -> {
                val selectedItem = adapter as LiveEventDetailModel
                val fragment = item as EventDetailFragment
                val livePageArguments = Bundle()
                // Example: an event whose artistId is 57 gives the id "artist-57".
                livePageArguments.putString("id", "artist-" + selectedItem.data.head.event.artistId)
                val artistDetailsFragment: Fragment = ArtistDetailsFragment()
                artistDetailsFragment.arguments = livePageArguments
                // The event fragment is both the caller and the host passed to addFragment, so the
                // artist page opens in fl_container over the event page.
                fragment.addFragment(R.id.fl_container, fragment, artistDetailsFragment, false)
            }

            4 -> {
                val fragment = adapter as SearchAllTabFragment
                val view = item as View
                // If the fragment has no view yet, the ?. chain skips clearing the text without
                // error.
                fragment.view?.findViewById<AppCompatEditText>(R.id.et_Search)?.setText("")
                val activity = fragment.activity
                if (activity != null) {
                    try {

                        val imm: InputMethodManager =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(
                            view.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                // requireView throws if the fragment has no view, unlike the ?. call above; the
                // mic icon returns and the cancel icon goes away.
                fragment.requireView().findViewById<FontAwesomeImageView>(R.id.iv_mic)
                    .setVisibility(View.VISIBLE)
                fragment.requireView().findViewById<FontAwesomeImageView>(R.id.iv_cancel_search)
                    .setVisibility(View.GONE)
                fragment.setSearchActive(true)
            }

            5 -> {
                // The dialog, a reference holder set up by the caller and the tapped view are all
                // passed straight to SleepDialog.onOptionClick.
                SleepDialog.onOptionClick(
                    adapter as SleepDialog, item as ObjectRef<*>,
                    view
                )
            }

            6 -> {
                val adapter = adapter as StoryDisplayFragment
                val childItem = item as UserStoryModel.Child
               // The option at index 1 is always taken, so the poll must have at least two options
               // or the tap throws IndexOutOfBoundsException.
               adapter.selectPollOption((childItem.polls.options[1] as UserStoryModel.Child.Polls.Option))
                val storyParallaxAnswerSelectedHashMap = HashMap<String,String>()
                // Each !! throws on tap if the shared story, its first name entry's en text, its
                // type or the current child's poll is null; the event is then not sent, though the
                // option was already chosen above.
                storyParallaxAnswerSelectedHashMap["story_id"] = StoryDisplayFragment.userStoryModel?.id!!
                storyParallaxAnswerSelectedHashMap["title"] = StoryDisplayFragment.userStoryModel?.name?.get(0)?.en!!
                storyParallaxAnswerSelectedHashMap["name"] = StoryDisplayFragment.userStoryModel?.name?.get(0)?.en!!
                storyParallaxAnswerSelectedHashMap["type of the story page"] = StoryDisplayFragment.userStoryModel?.type!!
                storyParallaxAnswerSelectedHashMap["poll_id"] = StoryDisplayFragment.userStoryModel?.child?.get(adapter.currentChildIndex)?.poll!!
                storyParallaxAnswerSelectedHashMap["option_selected"] = (childItem.polls.options[1] as UserStoryModel.Child.Polls.Option).name
                EventManager.Companion.getInstance().sendEvent(StoryPageCtaClickedEvent(storyParallaxAnswerSelectedHashMap))
            }

            else -> {
                // Every other number lands here: the first value must be an InflateView and the
                // second a String, passed with the tapped view to InflateView.i.
                val adapter = adapter as InflateView
                val method = item as String
                InflateView.i(adapter, method, view)
            }
        }
    }
}
