/*
 * Handles taps for several adapters with one click listener, choosing its behaviour from an
 * integer kind fixed at construction. The three public constructors all map their arguments onto
 * the same four fields, so holder and extra hold different types for each kind, and onClick casts
 * them back; a kind paired with the wrong types throws ClassCastException when clicked. Kind 7
 * handles download or follow/unfollow on a pager item, kinds 5 and 6 start playback unless the
 * explicit-content check blocks it, kinds 0 to 3 report to EpisodeAdapter's listener, and any
 * other kind selects a mood radio filter. The position stays as it was when the listener was
 * built.
 */
package app.ui.adapter

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.tasks.ResetFlagRunnable
import com.ixtania.music.data.model.MoodRadioFilterModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R
import inapp.InAppHelper
import moengage.InAppCallback

/**
 * The primary constructor is private; the secondary constructors only reorder their arguments into
 * it.
 */
class DispatchingClickListener private constructor(val kind: Int, val extra: Any?, val position: Int, val holder: Any?) :
    View.OnClickListener {

    /**
     * For EpisodeAdapter rows, the adapter becomes extra and the view holder becomes holder, and
     * the caller's kind decides which holder cast onClick applies.
     */
    constructor(adapter: EpisodeAdapter, position: Int, viewHolder: RecyclerView.ViewHolder, kind: Int) :
            this(kind, adapter, position, viewHolder)

    /**
     * Always uses kind 7 and swaps roles: the adapter goes into holder and the action icon goes
     * into extra.
     */
    constructor(adapter: Itype50PagerAdapter, position: Int, ivAction: FontAwesomeImageView) :
            this(7, ivAction, position, adapter)

    /**
     * For callers that already pass holder and extra as the types that onClick expects for their
     * kind.
     */
    constructor(holder: Any?, position: Int, kind: Int, extra: Any?) :
            this(kind, extra, position, holder)

    override fun onClick(v: View) {
        when (kind) {
            7 -> {
                val adapter = holder as Itype50PagerAdapter
                val mlikeBtn = extra as FontAwesomeImageView
                val secondaryCta = adapter.rowsItem.items?.get(position)?.data?.secondaryCta.toString()
                val row = adapter.rowsItem
                // The item click is reported to the adapter listener before any download or follow
                // handling, so it fires on every branch below.
                adapter.listener?.onItemClick(row.items?.get(position), position)
                val data = row.items?.get(position)?.data
                val contentTypeId = data?.contentTypeId
                val secondaryCta1 = data?.secondaryCta
                // Download CTA on a downloadable content type
                if ((contentTypeId == "55555" || contentTypeId == "109" || contentTypeId == "1" ||
                            contentTypeId == "96"
                            || contentTypeId.equals("97", ignoreCase = true)
                            || contentTypeId.equals("22", ignoreCase = true)
                            || contentTypeId.equals("98", ignoreCase = true)
                            || contentTypeId.equals("102", ignoreCase = true)
                            || contentTypeId.equals("107", ignoreCase = true)
                            || contentTypeId.equals("109", ignoreCase = true))
                    && secondaryCta1 == "Download"
                ) {
                    // Here isFollow marks the item as queued or downloaded: while it is false, a
                    // download starts with downloading = "2" if downloads are allowed; otherwise
                    // the adapter's downloaded-click path runs.
                    if (data != null && !data.isFollow) {
                        if (CommonUtils.isDownloadAllowed()) {
                            data.downloading = "2"
                            adapter.startDownload(2, mlikeBtn, data)
                        }
                    } else {
                        adapter.onDownloadedClick(data, mlikeBtn)
                    }
                    // isFollow becomes true only when downloads are allowed, so a later click on
                    // the same item goes to onDownloadedClick.
                    if (CommonUtils.isDownloadAllowed()) {
                        data?.isFollow = true
                    }
                } else if (contentTypeId.equals("4", ignoreCase = true)
                    && secondaryCta1 == "Download"
                ) {
                    // nothing to do for this content type
                } else if (secondaryCta1.toString() == "Download" && data != null && !data.isFollow) {
                    // For other content types with a Download CTA, the first allowed click sets
                    // isFollow and shows the downloading icon without calling the adapter.
                    if (CommonUtils.isDownloadAllowed()) {
                        data.isFollow = true
                        mlikeBtn.setImageDrawable(
                            CommonUtils.createGradientHolder(
                                adapter.context, R.string.icon_downloading, R.color.colorWhite
                            )
                        )
                    }
                } else if (secondaryCta1.toString() == "Download" && data != null && data.isFollow) {
                    // Once isFollow is true, only the icon changes, to the downloaded glyph.
                    mlikeBtn.setImageDrawable(
                        CommonUtils.createGradientHolder(
                            adapter.context, R.string.icon_downloaded2, R.color.colorWhite
                        )
                    )
                } else if (data != null && !data.isFollow) {
                    // Non-download CTAs go to follow or unfollow on the adapter, chosen by the
                    // current isFollow value.
                    adapter.onFollowClick(secondaryCta, mlikeBtn, data)
                } else {
                    adapter.onUnfollowClick(secondaryCta, mlikeBtn, data)
                }
            }
            5 -> {
                holder as PlaylistRowAdapter2
                val item = extra as PlaylistModel.Data.Body.Row.Data
                // The play option is offered only when checkFeatureEnabledDefault returns false
                // for the row's explicit flag; a true result ignores the click.
                if (!CommonUtils.checkFeatureEnabledDefault(
                        holder.context,
                        item.misc?.explicit
                    )){
                    holder.clickListener?.playOptionAction(
                        position, true, false)
                }
            }
            6 -> {
                holder as DownloadRowAdapter
                val item = extra as DownloadQueue
                // Uses the same explicit-content gate as kind 5, reading the DownloadQueue
                // explicit field; this listener call passes no position.
                if (!CommonUtils.checkFeatureEnabledDefault(
                        holder.context,
                        item.explicit
                    )
                )
                    holder.listener?.playOptionAction()
            }
            4 -> {
                holder as CommentsAdapter
            }
            3 -> {
                // Kinds 1 to 3 differ only in the holder type cast; each passes the poster image
                // and the position to the adapter listener.
                holder as EpisodeAdapter.EpisodeHolder
                val adapter = extra as EpisodeAdapter
                adapter.listener?.onItemClick(holder.posterImage, position)
            }
            2 -> {
                holder as EpisodeAdapter.PodcastHolder
                val adapter = extra as EpisodeAdapter
                adapter.listener?.onItemClick(holder.posterImage, position)
            }
            1 -> {
                holder as EpisodeAdapter.TrackHolder
                val adapter = extra as EpisodeAdapter
                adapter.listener?.onItemClick(holder.posterImage, position)
            }
            0 -> {
                holder as EpisodeAdapter.InAppViewHolder
                val adapter = extra as EpisodeAdapter
                // In-app answers are handled only when at least one InAppCallback is registered;
                // otherwise the click does nothing.
                if (InAppCallback.callbacks.values.size > 0) {
                    holder.inAppModel?.let {
                        // The typed answer is stored on the model before the campaign is
                        // dismissed, so the listener gets the model with the answer already set.
                        it.userAnswer = holder.answerInput.text.toString()
                        InAppHelper.dismissInApp(adapter.context, holder.inAppModel?.inAppCampaign!!)
                    }
                    adapter.listener?.onInAppAnswer(holder.inAppModel, position)
                }
            }
            else -> {
                // Any kind not matched above counts as a mood radio filter click, and extra may be
                // null.
                holder as MoodRadioAdapter
                val item = extra as MoodRadioFilterModel.Data.Body.Row.Item?
                adapterPositionCallbacks(holder, item)
            }
        }
    }

    /**
     * Makes the tapped filter the only selected one: it clears every item, marks the filter, then
     * tells the listener the position.
     */
    private fun adapterPositionCallbacks(adapter: MoodRadioAdapter, filter: MoodRadioFilterModel.Data.Body.Row.Item?) {
        // Without a listener, the selection flags stay unchanged.
        if (adapter.listener == null) return

        val items = adapter.items
        // The items list must be non-null whenever a listener is set; a null list throws here.
        val size = items!!.size
        for (i in 0 until size) {
            items[i]?.isSelected = false
        }

        // A null filter leaves no item selected, but the listener is still notified.
        filter?.isSelected = true
        adapter.listener.onItemSelected(position)
        // ResetFlagRunnable is posted to the main looper, so it runs after this click handler
        // returns, not during it.
        val handler = Handler(Looper.getMainLooper())
        handler.post(ResetFlagRunnable(adapter))
    }
}
