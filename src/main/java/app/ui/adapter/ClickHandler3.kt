package app.ui.adapter

import android.view.View
import com.ixtania.music.data.model.RecommendedSongListRespModel
import com.ixtania.music.utils.CommonUtils

/**
 * A tap on a similar song's row ([kind] 6, SimilarSongsAdapter): unless the song is explicit and
 * explicit content is off, the adapter's listener plays the song at [position]. Written from its
 * caller (the adapter); the ⋮ beside it is TaggedClickListener's last kind.
 */
class ClickHandler3(
    private val adapter: SimilarSongsAdapter,
    private val position: Int,
    private val kind: Int,
    private val data: RecommendedSongListRespModel.Data.Body.Similar.Data
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!CommonUtils.instance.checkFeatureEnabledDefault(adapter.context, data.misc?.explicit)) {
            adapter.listener?.onSongActionSelected(position, false, false)
        }
    }
}
