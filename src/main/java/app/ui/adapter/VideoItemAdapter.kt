package app.ui.adapter

import android.content.Context
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.myplay.activity.R
import kotlin.jvm.internal.Ref

/**
 * The videos listed beside the picture-in-picture player (ActionClickListener7 kind 0): [pipContext]
 * is set while the player is in picture-in-picture, and a row's tap then plays its video there.
 */
class VideoItemAdapter(var pipContext: Context?) {

    /** A video row: its player view. */
    class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /** The row's video ([videoUri]'s element) plays in its player view, with the adapter's context. */
        fun playVideo(videoUri: Ref.ObjectRef<*>, adapter: VideoItemAdapter, position: Int) {
            val context = adapter.pipContext ?: return
            val player = ExoPlayer.Builder(context).build()
            player.setMediaItem(MediaItem.fromUri(videoUri.element.toString()))
            itemView.findViewById<PlayerView>(R.id.playerView).player = player
            player.prepare()
            player.play()
        }
    }
}
