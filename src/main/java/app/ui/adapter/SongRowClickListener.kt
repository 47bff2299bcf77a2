/*
 * Handles row clicks for two adapters with a single View.OnClickListener, and the constructor used
 * decides the mode. The download constructor stores a DownloadAdapter holder, its DownloadedAudio
 * and the adapter. The similar-songs constructor stores the SimilarSongsAdapter, a recommended
 * song and that adapter's holder, so target and owner swap roles between modes. onClick casts the
 * Any fields back to the types its mode stored, then either toggles download selection or reacts
 * to a similar-song tap.
 */
package app.ui.adapter

import android.os.Parcelable
import android.view.View
import com.ixtania.music.data.model.RecommendedSongListRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import com.ixtania.myplay.activity.R
import app.ui.icons.IconDrawable
import androidx.core.content.ContextCompat

class SongRowClickListener : View.OnClickListener {

    /**
     * Both constructors set these lateinit fields, so they are initialised before onClick can run.
     */
    lateinit var target: Any
    lateinit var data: Any

    lateinit var owner: Any

    /**
     * Each constructor overwrites the -1 defaults here and below, so the when in onClick always
     * matches a branch.
     */
    var position: Int = -1

    // 0: download row selection, 1: similar song download
    var mode: Int = -1

    constructor(
        target: DownloadAdapter.DownloadViewHolder,
        data: DownloadedAudio,
        owner: DownloadAdapter,
        position: Int,
    ) {
        this.mode = 0
        this.target = target
        this.data = data
        this.owner = owner
        this.position = position
    }

    /**
     * Here position comes before the holder, unlike in the download constructor.
     */
    constructor(
        target: SimilarSongsAdapter,
        data: RecommendedSongListRespModel.Data.Body.Similar.Data,
        position: Int,
        owner: SimilarSongsAdapter.PlaylistDetailViewHolder,
    ) {
        this.mode = 1
        this.target = target
        this.data = data
        this.position = position
        this.owner = owner
    }

    override fun onClick(v: View?) {

        when (mode) {

            //DOWNLOAD ADAPTER
            0 -> {
                val target = target as DownloadAdapter.DownloadViewHolder

                val data = (data as DownloadedAudio)
                val owner = owner as DownloadAdapter

                // The overlay is shown on every click. isSelected then flips between 1 and 2: 1
                // becomes 2 with a white success icon, and 2 returns to 1 with a half-opacity
                // white icon. Any other value is left as it is, along with its icon.
                target.overlay?.visibility = View.VISIBLE
                if (data != null && data.isSelected == 1) {
                    data.isSelected = 2

                    target.statusIcon?.setImageDrawable(
                        CommonUtils.createRoundedHolder(
                            owner.context,
                            R.string.icon_success,
                            R.color.colorWhite,
                            owner.context.resources.getDimensionPixelSize(R.dimen.font_20).toFloat(),
                        )
                    )
                } else if (data != null && data.isSelected == 2) {
                    data.isSelected = 1

                    target.statusIcon?.setImageDrawable(
                        CommonUtils.createRoundedHolder(
                            owner.context,
                            R.string.icon_success,
                            R.color.half_opacity_white_color,
                            owner.context.resources.getDimensionPixelSize(R.dimen.font_20).toFloat(),
                        )
                    )
                }

                // The listener is told the state even when isSelected was neither 1 nor 2, in
                // which case it receives the unchanged value.
                if (owner.listener != null) {
                    owner.listener!!.onSelectionChanged(
                        data,
                        data.isSelected
                    )
                }
            }

            //SIMILAR SONGS ADAPTER
            1 -> {
                val target = target as SimilarSongsAdapter
                val data = (data as RecommendedSongListRespModel.Data.Body.Similar.Data)
                val owner = owner as SimilarSongsAdapter.PlaylistDetailViewHolder
                // The tap does something only when checkFeatureEnabledDefault returns false for
                // the song's explicit flag. A true result skips both the listener call and the
                // icon update.
                val explicitEnabled =
                    CommonUtils.checkFeatureEnabledDefault(target.context, data.misc?.explicit)
                if (!explicitEnabled) {
                    target.listener?.let {
                        it.onSongActionSelected(position, false, true)
                    }
                    // Premium users see the download button switch to the white download-queue
                    // icon at once, while other users only get the listener call.
                    if (CommonUtils.isPremiumUser()) {
                        owner.downloadButton.setImageDrawable(
                            IconDrawable(
                                target.context,
                                R.string.icon_download_queue
                            ).apply {
                                setTextColor(ContextCompat.getColor(target.context, R.color.colorWhite))
                            }
                        )
                        CommonUtils.logDebugMessage("PermissionUtils", "bind: download img change")
                    }
                }
            }
        }
    }
}
