/*
 * Fills the header of a PlaylistDetailFragmentDynamic from a PlaylistDynamicModel. It stores the
 * model, starts image loading, and writes the title, the subtitles and the collapsible description
 * into the fragment's view. Apart from the image coroutines launched on the fragment's scope, it
 * runs synchronously on the calling thread. Because it touches views, it must be called on the
 * main thread. The fragment must also still have a view, since the later lookups use requireView.
 */
package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.ShowMoreTextView
import com.ixtania.myplay.activity.R
import state.AppState
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

fun setDetailsCoroutine(data: PlaylistDynamicModel?, fragment: PlaylistDetailFragmentDynamic) {
    fragment.dynamicModel = data
    // With no rows yet, the image loads from the header URL; with rows present, playlistImageTask
    // runs instead on the fragment scope.
    if (fragment.rowList == null || fragment.rowList!!.isEmpty()) {
        data?.data?.head?.data?.image?.let {
            fragment.scope.launch {
                playlistImageLoadCoroutine(fragment, it)
            }
        }
    } else {
        fragment.scope.launch {
            playlistImageTask(fragment)
        }
    }
    // imageUrl is assigned even when the model or its header is null, in which case it becomes
    // null before loadHeaderImage runs.
    fragment.imageUrl = data?.data?.head?.data?.image
    fragment.loadHeaderImage()

    val tvTitle = fragment.view?.findViewById<TextView>(R.id.tvTitle)
    tvTitle?.text = data?.data?.head?.data?.title
    //2. tvSubTitle
    fragment.view?.findViewById<TextView>(R.id.tvSubTitle)?.text =
        fragment.getString(R.string.chart_str_1)
    //3. tvSubTitle2
    val tvSubTitle2 = fragment.view?.findViewById<TextView>(R.id.tvSubTitle2)
    if (tvSubTitle2 != null)
        tvSubTitle2.text =
            CommonUtils.normalizeSpacing(data?.data?.head?.data?.misc?.items.toString()) + " " + fragment.getString(
                R.string.library_playlist_str_8
            )

    val title = data?.data?.head?.data?.title
    // Unlike the safe view? calls above, requireView throws IllegalStateException when the view is
    // gone. A null or empty title is shown as an empty string.
    fragment.requireView().findViewById<TextView>(R.id.tvTitle).text =
        if (!TextUtils.isEmpty(title)) title else ""

    // Emptiness is judged on the trimmed text, so a whitespace-only description hides the block.
    // The untrimmed description is what gets displayed.
    val description = data?.data?.head?.data?.misc?.description?.trim()
    if (!TextUtils.isEmpty(description)) {
        val tvReadMoreDescription =
            fragment.requireView().findViewById<ShowMoreTextView>(R.id.tvReadMoreDescription)
        tvReadMoreDescription.text = data?.data?.head?.data?.misc?.description
        // AppState.descriptionExpanded is set to true on every call that has a description. This
        // happens before the view is configured to show two lines with "read more" and "read less"
        // links.
        AppState.descriptionExpanded = true
        tvReadMoreDescription.setShowingLine(2)
        tvReadMoreDescription.addShowMoreText("read more")
        tvReadMoreDescription.addShowLessText("read less")

        tvReadMoreDescription.setShowMoreColor(
            ContextCompat.getColor(
                fragment.requireContext(), R.color.colorWhite
            )
        )
        tvReadMoreDescription.setShowLessTextColor(
            ContextCompat.getColor(
                fragment.requireContext(), R.color.colorWhite
            )
        )

        tvReadMoreDescription.setShowMoreStyle(1)

        // The horizontal read-more strip is hidden in both branches; only tvReadMoreDescription's
        // visibility depends on the description.
        fragment.requireView().findViewById<HorizontalScrollView>(R.id.hsvReadMore).visibility =
            View.GONE
        tvReadMoreDescription.visibility = View.VISIBLE
    } else {
        fragment.requireView().findViewById<HorizontalScrollView>(R.id.hsvReadMore).visibility =
            View.GONE
        fragment.requireView().findViewById<ShowMoreTextView>(R.id.tvReadMoreDescription).visibility =
            View.GONE
    }

    fragment.requireView().findViewById<TextView>(R.id.tvSubTitle).text =
        fragment.getString(R.string.chart_str_1)
    // Overwrites tvSubTitle2 from above: the item count shows when there is one, otherwise it is
    // blanked.
    if (data?.data?.head?.data?.misc!=null) {

        var subtitle = ""
        val items = data?.data?.head?.data?.misc?.items
        // With items null, items?.toString() is null and TextUtils.isEmpty returns true, so the
        // subtitle stays empty instead of showing a count.
        if (!TextUtils.isEmpty(items?.toString())) {
            subtitle = "${CommonUtils.normalizeSpacing(items.toString())} ${fragment.getString(R.string.library_playlist_str_8)}"
        }
        fragment.requireView().findViewById<TextView>(R.id.tvSubTitle2).text = subtitle

    }


    // llDetails2 is shown unconditionally as the last step, after all header text is in place.
    fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llDetails2).visibility =
        View.VISIBLE
}
