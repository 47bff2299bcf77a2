package adapter

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.myplay.activity.R

/**
 * The video feed's list: its rows share one inline [player]; each row shows a [ViewHolder.muteIcon]
 * that a mute sets.
 */
abstract class VideoFeedAdapter(val context: Context) : RecyclerView.Adapter<VideoFeedAdapter.ViewHolder>() {
    var player: Player? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val muteIcon: AppCompatImageView = view.findViewById(R.id.ivMute)
    }
}
