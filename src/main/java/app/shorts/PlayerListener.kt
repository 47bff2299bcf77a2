package app.shorts

import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.utils.CommonUtils

/**
 * The player of one short as ShortsAdapter makes it: the loader shows while it buffers, and a
 * failed player is replaced once by a new one built the same way (renderers, buffers, media item).
 */
class PlayerListener(
    private val player: ExoPlayer,
    private val owner: ShortsAdapter,
    private val renderersFactory: DefaultRenderersFactory,
    private val loadControl: DefaultLoadControl,
    private val mediaItem: MediaItem,
    private val episodeData: PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track,
    private val holder: ShortsAdapter.ShortViewHolder
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        holder.binding.loader.visibility = if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
    }

    override fun onPlayerError(error: PlaybackException) {
        CommonUtils.log("PlayerError", "Short ${episodeData.data.id}: ${error.message}")
        val playWhenReady = player.playWhenReady
        player.removeListener(this)
        player.release()
        val retry = ExoPlayer.Builder(owner.context, renderersFactory).setLoadControl(loadControl).build()
        retry.setMediaItem(mediaItem)
        retry.prepare()
        retry.playWhenReady = playWhenReady
        episodeData.data.prePlayer = retry
        holder.binding.playerView.player = retry
    }
}
