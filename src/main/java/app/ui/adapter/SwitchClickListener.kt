package app.ui.adapter

import android.view.View
import app.shorts.ShortsAdapter
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.data.model.TVListModel

/**
 * A tap on a list item, picked by [type]: 3 is a TV device row (TvDeviceAdapter's listener); 4 a
 * similar video (SimilarVideoAdapter's listener, by position); 2 a saved music video's row
 * (MusicVideoDownloadAdapter: its page); 7 is a short's episodes button
 * (click code 3 opens the episodes sheet); 1 a rewards store product (RedeemCoinsAdapter's
 * listener: its page).
 */
class SwitchClickListener(private val type: Int, private val owner: Any, private val data: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            1 -> (owner as RedeemCoinsAdapter).btnRedeem.onRedeemClick(data as com.ixtania.music.data.model.ProductRespModel.Product)
            2 -> (owner as MusicVideoDownloadAdapter).itemListener.openVideoDetails((data as MusicVideoDownloadAdapter.MusicVideoViewHolder).adapterPosition)
            3 -> (owner as TvDeviceAdapter).listener.onDeviceSelected(data as TVListModel)
            4 -> (owner as SimilarVideoAdapter).listener.onSimilarVideoSelected((data as SimilarVideoAdapter.SimilarVideoViewHolder).adapterPosition)
            7 -> {
                (owner as ShortsAdapter).onItemClick(3, data as PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track, null)
            }
        }
    }
}
