/*
 * Fills the chart detail header from a playlist model and starts the background work for artwork,
 * toolbar and recommendations. The header text comes from the model argument, but the header image
 * and artwork URL come from the fragment's chartModel, so the two can differ. UI work runs only
 * while the fragment is attached and has a context. Image and toolbar coroutines go on
 * detailScope, while artwork bitmap loading and the background built from it go on artworkScope.
 */
package com.ixtania.music.ui.main.view.fragment

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.ShowMoreTextView
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import state.AppState

@SuppressLint("SetTextI18n")
internal fun ChartDetailFragment.setChartDetails(model: PlaylistDynamicModel?) {
    if (isAdded && context != null) {
        // With no tracks, the head image of chartModel is loaded directly, and the let skips the
        // launch when that image is null; with tracks, the toolbar coroutine runs instead.
        if (trackList == null || trackList.isNullOrEmpty()) {
            chartModel?.data?.head?.data?.image?.let {
                detailScope.launch(block = ChartDetailImageLoader(this, it))
            }
        } else {
            detailScope.launch(block = ChartToolbarCoroutine(this))
        }
        artImageUrl = chartModel?.data?.head?.data?.image

        if (activity != null) {
            // Artwork work starts only for a non-empty, valid URL and only while the
            // playlistDetailroot layout exists in the view.
            if (artImageUrl != null && !TextUtils.isEmpty(artImageUrl) && URLUtil.isValidUrl(artImageUrl) && view?.findViewById<RelativeLayout>(R.id.playlistDetailroot) != null) {
                // The async starts the bitmap load at once, and its Deferred is handed to the
                // background coroutine so that coroutine can wait for the bitmaps.
                val bitmapListDeferred = artworkScope.async(block = ChartArtBitmapLoader(this))
                artworkScope.launch(block = ChartArtBgCoroutine(bitmapListDeferred, this, true))
            }
        }

        view?.findViewById<TextView>(R.id.tvTitle)?.text = model?.data?.head?.data?.title
        view?.findViewById<TextView>(R.id.tvSubTitle)?.text = getString(R.string.chart_str_1)

        chartModel?.data?.head?.data?.type

        // This text is replaced by the misc block further down whenever misc is non-null, so it
        // only stays when misc is absent.
        view?.findViewById<TextView>(R.id.tvSubTitle2)
            ?.setText(CommonUtils.normalizeSpacing(model?.data?.head?.data?.misc?.items.toString()) + " " + getString(R.string.library_playlist_str_8))

        // The trimmed copy is only used for the emptiness check, so a description of only
        // whitespace hides the view, while the untrimmed text is what gets displayed.
        val file_response_json = model?.data?.head?.data?.misc?.description?.trim()
        if (!TextUtils.isEmpty(file_response_json)) {
            view?.findViewById<ShowMoreTextView>(R.id.tvReadMoreDescription)?.setText(model?.data?.head?.data?.misc?.description)
            // The global flag is set whenever a description is shown, and this function never
            // clears it in the else branch.
            AppState.readMoreEnabled = true
            view?.findViewById<ShowMoreTextView>(R.id.tvReadMoreDescription)?.setShowingLine(2)
            view?.findViewById<ShowMoreTextView>(R.id.tvReadMoreDescription)?.showMoreText = "read more"
            view?.findViewById<ShowMoreTextView>(R.id.tvReadMoreDescription)?.showLessText = "read less"
            view?.findViewById<ShowMoreTextView>(R.id.tvReadMoreDescription)?.setShowMoreColor(ContextCompat.getColor(requireContext(),R.color.colorWhite))
            view?.findViewById<ShowMoreTextView>(R.id.tvReadMoreDescription)?.setShowLessTextColor(ContextCompat.getColor(requireContext(),R.color.colorWhite))
            view?.findViewById<ShowMoreTextView>(R.id.tvReadMoreDescription)?.setShowMoreStyle(1)
            // hsvReadMore is hidden in both branches, so only the collapsible text view changes
            // visibility.
            view?.findViewById<HorizontalScrollView>(R.id.hsvReadMore)?.visibility = View.GONE
            view?.findViewById<ShowMoreTextView>(R.id.tvReadMoreDescription)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<HorizontalScrollView>(R.id.hsvReadMore)?.visibility = View.GONE
            view?.findViewById<ShowMoreTextView>(R.id.tvReadMoreDescription)?.visibility = View.GONE
        }

        view?.findViewById<TextView>(R.id.tvSubTitle)?.setText(getString(R.string.chart_str_1))
        val misc = model?.data?.head?.data?.misc
        if (misc != null) {
            // A missing or empty item count blanks the item line; otherwise the count is shown.
            val itemCount = if (TextUtils.isEmpty(misc.items?.toString())) "" else CommonUtils.normalizeSpacing(misc.items.toString()) + " " + getString(R.string.library_playlist_str_8)
            view?.findViewById<TextView>(R.id.tvSubTitle2)?.setText(itemCount)
        }
        // llDetails2 is shown whatever the description and misc checks decided.
        view?.findViewById<LinearLayoutCompat>(R.id.llDetails2)?.visibility = View.VISIBLE
    }

    // This sits outside the attached check, so recommendations are launched for any non-null model
    // even when the fragment is detached.
    model?.let {
        detailScope.launch(block = RecommendationListSetup(this, it))
    }
}
