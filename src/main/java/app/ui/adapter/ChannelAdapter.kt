package app.ui.adapter

import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio

/**
 * A list of downloaded items: a tapped row (VideoAdapterClickHandler kind 0) and its download
 * control (PositionClickListener mode 7) hand the row's [DownloadedAudio] to [listener]. Written
 * from those calls: nothing in the tree creates it.
 */
class ChannelAdapter(var listener: ChannelListener?) {

    interface ChannelListener {
        fun onChannelClick(audio: DownloadedAudio?)
        fun onDownloadClick(audio: DownloadedAudio?)
    }
}
