/*
 * Routes one view's click to a handler chosen by the integer type fixed at construction, casting
 * target and data to the pair of types that branch expects. Types 0 to 9 each name a specific
 * adapter, fragment or dialog, and any other value falls to the time picker popup branch. Nothing
 * ties type to the objects passed in, so a mismatched pair throws ClassCastException only when the
 * click arrives. Most branches pass the click on to a listener or helper, while branches 6 and 7
 * change fragment views directly.
 */
package app.ui.adapter

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.LiveEventDetailModel
import com.ixtania.music.data.model.MoodRadioFilterModel
import com.ixtania.music.data.model.ProductRespModel
import com.ixtania.music.data.model.UserStoryModel
import com.ixtania.music.ui.main.view.fragment.EventDetailFragment
import com.ixtania.music.ui.main.view.fragment.MusicPlayerThreeDotsBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.NoInternetDialog
import com.ixtania.music.ui.main.view.fragment.ProfileFragment
import com.ixtania.music.ui.main.view.fragment.SearchAllTabFragment
import com.ixtania.music.ui.main.view.fragment.StoryDisplayFragment
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R
import com.elrarel.library.view.popup.TimePickerPopup
import app.analytics2.EventManager
import app.analytics.event.StoryPageCtaClickedEvent
import app.shorts.ShortsAdapter
import app.timepicker.TimePickerView
import kotlin.jvm.internal.Ref

// Shared click listener; type selects which handler receives the click.
class HeaderClickListener(val type: Int, val target : Any,val data: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when(type) {
            0 -> {
                val adapter = this.target as ArtistVideoAdapter
                val holder = this.data as ArtistVideoAdapter.ArtistVideoViewHolder
                // adapterPosition is read at click time, so it reflects the holder's current slot;
                // a holder that is no longer bound gives RecyclerView.NO_POSITION (-1), which is
                // passed on unchanged.
                adapter.listener?.onItemClick(holder.adapterPosition)
            }

            1 -> {
                val adapter = this.target as QueueAdapter
                val holder = this.data as RecyclerView.ViewHolder
                // The holder must be a QueueAdapter.ItemViewHolder; any other ViewHolder subclass
                // throws here.
                adapter.listener?.onPlayItem((holder as QueueAdapter.ItemViewHolder).adapterPosition)
            }

            2 -> {
                val adapter = this.target as ProductAdapter
                val holder = this.data as Ref.ObjectRef<ProductRespModel.Product>
                // element is read when the click happens, so the product sent is whatever the ref
                // holds then, not when the listener was built.
                adapter.listener?.onProductClick(holder.element)
            }

            3 -> {
                val fra = this.target as EventDetailFragment
                val model = this.data as LiveEventDetailModel
                // Each safe call can yield null, so a missing data, body, songs or items reaches
                // openItemList as null.
                fra.openItemList("Top Songs", model.data?.body?.songs?.items)
            }

            4 -> {
                val frag = this.target as MusicPlayerThreeDotsBottomSheetFragment
                val song  = this.data as MoodRadioFilterModel
                MusicPlayerThreeDotsBottomSheetFragment.onMoodRadioFilterClick(frag, song, v)
            }

            5 -> {
                val frag = this.target as NoInternetDialog
                val song  = this.data as Ref.ObjectRef<String>
                NoInternetDialog.onDownloadsClick(frag, song, v)
            }

            6 -> {
                val frag  = this.target as ProfileFragment
                val dialog  = this.data as Dialog
                // requireView throws IllegalStateException if the fragment has no view; the three
                // views are shown first and the dialog is dismissed last.
                frag.requireView().findViewById<View>(R.id.divider1).visibility = View.VISIBLE
                frag.requireView().findViewById<View>(R.id.dividerTvLogin).visibility = View.VISIBLE
                frag.requireView().findViewById<RelativeLayout>(R.id.llTvLogin).visibility = View.VISIBLE
                dialog.dismiss()
            }

            7 -> {
                val frag = this.target as SearchAllTabFragment
                val view = this.data as View
                val etSearch = frag.requireView().findViewById<AppCompatEditText>(R.id.et_Search)
                etSearch?.setText("")
                frag.activity?.let {
                    // Hiding the keyboard uses the window token of the view passed as data, not
                    // the clicked view; any failure is printed and the icon updates below still
                    // run.
                    try {
                        val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // These three lines put the search bar back to its empty state: mic shown, cancel
                // and suggestions hidden.
                frag.requireView().findViewById<FontAwesomeImageView>(R.id.iv_mic).visibility = View.VISIBLE
                frag.requireView().findViewById<FontAwesomeImageView>(R.id.iv_cancel_search).visibility = View.GONE
                frag.requireView().findViewById<RecyclerView>(R.id.rv_search_suggestions_list).visibility = View.GONE
            }

            8 -> {
                val frag = this.target as StoryDisplayFragment
                val model = this.data as UserStoryModel.Child

                // Always picks option index 0, so this branch serves the first poll option only; a
                // null polls throws NullPointerException and an empty options list throws
                // IndexOutOfBoundsException.
                frag.onPollOptionSelected(model.polls!!.options[0])
                val map = HashMap<String, Any?>()
                // Story fields come from the static StoryDisplayFragment.userStory, not from
                // model, and each !! throws NullPointerException when a field is missing; title
                // and name both take the en text of the first name entry.
                map["story_id"] = StoryDisplayFragment.userStory!!.id!!
                map["title"] = StoryDisplayFragment.userStory!!.name!![0].en!!
                map["name"] = StoryDisplayFragment.userStory!!.name!![0].en!!
                map["type of the story page"] = StoryDisplayFragment.userStory!!.type!!
                // poll_id is taken from the story child at the fragment's currentPosition.
                map["poll_id"] = StoryDisplayFragment.userStory!!.child!![frag.currentPosition]!!.poll!!
                map["option_selected"] = model.polls!!.options[0].name
                EventManager.get().sendEvent(StoryPageCtaClickedEvent(map))
            }

            9 -> {
                val adapter = this.target as ShortsAdapter.HashtagAdapter
                val song = this.data as String
                adapter.onItemClick.invoke(song)

            }

            else -> {
                // Reached for every type outside 0 to 9, including negatives.
                val frag = this.target as TimePickerPopup
                val view = this.data as TimePickerView
                TimePickerPopup.c(frag, view, v)
            }
        }
    }
}
