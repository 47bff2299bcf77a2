package app.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio

/**
 * A downloads list: a row's three dots (VideoAdapterClickHandler kind 1) hand the row's position
 * to [selectionListener]; while rows are picked (SongRowClickListener mode 0) a tapped row's
 * selection goes to [listener]. Written from those calls: nothing in the tree creates it.
 */
class DownloadAdapter(
    val context: Context,
    var selectionListener: SelectionListener? = null,
    var listener: SelectionChangeListener? = null
) {

    /** A row: [overlay] over it while rows are picked, [statusIcon] its tick. */
    class DownloadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var overlay: View? = null
        var statusIcon: ImageView? = null
    }

    interface SelectionListener {
        fun onThreeDotClick(position: Int)
    }

    interface SelectionChangeListener {
        fun onSelectionChanged(audio: DownloadedAudio, selected: Int)
        /** A row tapped by position (PositionClickListener type 0). */
        fun onItemClick(position: Int)
    }
}
