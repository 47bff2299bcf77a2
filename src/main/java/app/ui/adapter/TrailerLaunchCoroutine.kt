/*
 * Opens the video player for a trailer after a half-second pause. run must be called from a
 * coroutine. It reads the URL from the shared reference at that moment, parses it into the item
 * list, and packs the list, mute flag, heading, player position, content id and thumbnail into the
 * intent.
 */
package app.ui.adapter

import android.content.Intent
import android.os.Bundle
import app.util2.AdUnitProvider
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.utils.CommonUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class TrailerLaunchCoroutine(
    private val trailerUrl: Ref.ObjectRef<String>,
    private val adapter: EpisodeAdapter,
    private val holder: IType47ViewHolder,
    private val position: Int
) {
    suspend fun run() {
        delay(500)

        var returnList = CommonUtils.parseItemList(trailerUrl.element)
        var i = Intent(adapter.context, VideoPlayerActivity::class.java)
        var b = Bundle()
        b.putParcelableArrayList("ItemKey", returnList)
        b.putBoolean("isMute", AdUnitProvider.isShuffleEnabled)
        b.putString("videoAudioList", "video")
        // The heading is the row's current title text plus " - Trailer", so "Song" becomes "Song -
        // Trailer".
        b.putString("heading", holder.titleView.text.toString() + " - Trailer")
        b.putString("Trailer_url", trailerUrl.element)
        // Falls back to 0 when the adapter has no player controller.
        b.putLong("currentPlayerPosition", adapter.playerController?.currentPosition ?: 0L)
        // The content id and the thumbnail both come from the first original item at this
        // position; a null anywhere in that chain yields a null extra.
        b.putString(
            "selected_content_id",
            adapter.items[position]?.orignalItems?.get(0)?.data?.id
        )
        b.putInt("content_type", 5)
        i.putExtra("BundleKey", b)
        i.putExtra("thumbnailImg", adapter.items[position]?.orignalItems?.get(0)?.data?.image)
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        adapter.context.startActivity(i)
    }
}
