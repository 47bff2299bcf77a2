/*
 * Fills the album detail screen from a PlaylistDynamicModel: it picks a colour task, starts the
 * artwork coroutine, writes the title and subtitle texts, sets up an optional collapsible
 * description, and builds the recommendation list. The header text comes from the argument. The
 * image and type are read from the fragment's stored playlistDetails, so the two can differ if the
 * caller passes another model. The header work runs only while the fragment has a context. The
 * recommendation part runs whenever the model is non-null.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.RecommendationAdapter
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.HeadItemsItem
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.ShowMoreTextView
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch
import state.DescriptionState

internal fun AlbumDetailFragment.setDetails(it: PlaylistDynamicModel?) {
    if (context != null) {
        // With no art background known yet, the colour is taken from the head image of
        // playlistDetails, and nothing is launched if that image is null. Otherwise the toolbar
        // colour task uses the existing background.
        if (artBackground.isNullOrEmpty()) {
            playlistDetails?.data?.head?.data?.image?.let { image ->
                colorScope.launch(block = AlbumDetailArtBgCoroutine(this@setDetails, image))
            };
        } else {
            colorScope.launch(block = AlbumToolbarColorTask(this@setDetails))
        }
        // Stored on the fragment before the artwork coroutine is launched, because that coroutine
        // receives only the fragment and a flag.
        headImageUrl = playlistDetails?.data?.head?.data?.image
        artScope.launch(block = AlbumArtBgCoroutine(this@setDetails, true))
        view?.findViewById<TextView>(R.id.tvTitle)?.text =
            it?.data?.head?.data?.title
        view?.findViewById<TextView>(R.id.tvSubTitle)?.text =
            getString(R.string.playlist_str_2) + " " + it?.data?.head?.data?.misc?.vendor
        playlistDetails?.data?.head?.data?.type
        // The item count is turned into text by concatenation and then normalised, so a count of
        // 12 shows as "12" followed by a space and the library_playlist_str_8 string.
        view?.findViewById<TextView>(R.id.tvSubTitle2)?.text =
            CommonUtils.normalizeSpacing("" + it?.data?.head?.data?.misc?.items)+ " " + getString(
                R.string.library_playlist_str_8
            )
        // The description block is shown only for a non-null description that still has content
        // after trimming. A description of only spaces hides tvReadMore.
        if (it?.data?.head?.data?.misc?.description != null && !TextUtils.isEmpty(
                it?.data?.head?.data?.misc?.description?.trim()?.toString()
            )
        ) {
            // This sets a shared flag on the DescriptionState object, not a field of this
            // fragment.
            DescriptionState.isExpandedPodcastDesc = true
            view?.findViewById<ShowMoreTextView>(R.id.tvReadMore)
                ?.text = it?.data?.head?.data?.misc?.description
            // The text collapses to two lines, with bold white "read more" and "read less"
            // toggles.
            view?.findViewById<ShowMoreTextView>(R.id.tvReadMore)?.showingLine = 2
            view?.findViewById<ShowMoreTextView>(R.id.tvReadMore)?.showMoreText =
                "read more"
            view?.findViewById<ShowMoreTextView>(R.id.tvReadMore)?.showLessText =
                "read less"
            view?.findViewById<ShowMoreTextView>(R.id.tvReadMore)?.showMoreColor =
                ContextCompat.getColor(requireContext(), R.color.colorWhite)
            view?.findViewById<ShowMoreTextView>(R.id.tvReadMore)?.showLessTextColor =
                ContextCompat.getColor(requireContext(), R.color.colorWhite)
            view?.findViewById<ShowMoreTextView>(R.id.tvReadMore)?.showMoreStyle =
                Typeface.BOLD
            view?.findViewById<ShowMoreTextView>(R.id.tvReadMore)?.showLessStyle =
                Typeface.BOLD
            view?.findViewById<ShowMoreTextView>(R.id.tvReadMore)?.setVisibility(View.VISIBLE)
        } else {
            view?.findViewById<ShowMoreTextView>(R.id.tvReadMore)?.setVisibility(View.GONE)
        }

        // llDetails2 is shown whether or not a description exists.
        view?.findViewById<LinearLayoutCompat>(R.id.llDetails2)?.setVisibility(View.VISIBLE)
    }
    // The list is built only when the model and its recommendation list are non-null and the list
    // has at least one element. An empty list leaves rvRecomendation untouched.
    if (it != null) {
        val recomendation = it?.data?.body?.recomendation;
        if (recomendation != null) {
            if (it?.data?.body?.recomendation?.size?.compareTo(0)!! > 0) {
                // recommendation adapter
                val recommendationAdapter = RecommendationAdapter(
                    it?.data?.body?.recomendation!!,
                    requireContext(),
                    this@setDetails,
                    this@setDetails,
                    3,
                    HeadItemsItem(),
                    2
                );
                val linearLayoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                view?.findViewById<RecyclerView>(R.id.rvRecomendation)?.layoutManager =
                    linearLayoutManager
                view?.findViewById<RecyclerView>(R.id.rvRecomendation)?.adapter =
                    recommendationAdapter
                // The same list is given both to the adapter constructor and through setItems.
                recommendationAdapter.setItems(it?.data?.body?.recomendation!!);
                view?.findViewById<RecyclerView>(R.id.rvRecomendation)?.setVisibility(View.VISIBLE)
                // The listener gets the same layout manager, the fragment and this model.
                view?.findViewById<RecyclerView>(R.id.rvRecomendation)
                    ?.addOnScrollListener(
                        RecommendationScrollListener(
                            linearLayoutManager,
                            this@setDetails, it
                        )
                    )
                // Padding on both lists is cleared once recommendations are shown.
                view?.findViewById<RecyclerView>(R.id.rvAlbumlist)?.setPadding(0, 0, 0, 0);
                view?.findViewById<RecyclerView>(R.id.rvRecomendation)?.setPadding(0, 0, 0, 0);
            }
        }
    }


}
